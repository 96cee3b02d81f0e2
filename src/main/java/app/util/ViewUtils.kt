/*
 * Top-level helpers that share one package but little else: they build the type-argument chain and
 * captured type-parameter lists for classifiers, derive resolver contexts, read streams into byte
 * arrays, hash cache keys, and handle Android view geometry, touch coordinates, insets, tooltips,
 * URL parsing and work enqueueing. toByteArray fills a deque of buffers that grow in size and
 * hands it to combineBuffers, which trims or joins them into one array. resourceIdsOf turns cache
 * keys into ids through hashKey. The top-level density field is the only mutable state they share:
 * dp fills it and reads it.
 */
@file:JvmName("ViewUtils")

package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Insets
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import P0.WorkLogger
import P0.WorkRequest
import ga.Type
import ga.TypeConstructor
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import n.PlatformTooltip
import n.TooltipHandler
import q9.TypeParameter

/**
 * Cached display density, where 0 means not read yet. dp fills it from the first context it gets
 * and never refreshes it, so later calls reuse that value whatever context they pass.
 */
@JvmField
var density = 0f

/**
 * Builds the chain of a classifier's type arguments, one level per (possibly inner) classifier.
 */
fun possiblyInnerType(type: Type, classifier: q9.Classifier?, index: Int): p6.PossiblyInnerType? {
    // A null or error classifier ends the chain, and so does an outer declaration that is not a
    // classifier on a recursive call.
    if (classifier == null || ia.ErrorClasses.isError(classifier)) {
        return null
    }
    // index counts the arguments already taken by inner levels. For an inner class with 1
    // parameter inside an outer class with 2 and arguments [A, B, C], the first call takes [A] (0
    // to 1), then the outer call starts at 1.
    val toIndex = classifier.declaredTypeParameters().size + index
    if (!classifier.isInner()) {
        if (toIndex != type.arguments().size) {
            S9.DeclarationScope.isInsideFunction(classifier)
        }
        // A non-inner classifier takes every remaining argument, so in the example above the outer
        // level gets [B, C], and the chain stops with a null outer.
        return p6.PossiblyInnerType(classifier, type.arguments().subList(index, type.arguments().size), null)
    }
    val arguments = type.arguments().subList(index, toIndex)
    val outer = classifier.containingDeclaration()
    // Recurse with toIndex as the new start. A containing declaration that is not a classifier is
    // passed as null, which ends the chain.
    return p6.PossiblyInnerType(classifier, arguments, possiblyInnerType(type, if (outer is q9.Classifier) outer else null, toIndex))
}

fun K2.ResolverContext.withContainingDeclaration(
    containingDeclaration: q9.Declaration,
    typeParameterOwner: G9.TypeParameterOwner? = null,
): K2.ResolverContext {
    // The qualifiers are computed only on first access. LazyThreadSafetyMode.NONE takes no lock,
    // so the returned context must not be read from several threads at once.
    val lazyQualifiers = lazy(LazyThreadSafetyMode.NONE, A9.DerivedQualifiers(this, 1, containingDeclaration))
    // A given owner gets a fresh resolver built on this context. Without one, the current resolver
    // is reused and only the qualifiers change.
    val resolver = if (typeParameterOwner != null) {
        C9.OwnerTypeParameterResolver(this, containingDeclaration, typeParameterOwner, 0)
    } else {
        typeParameterResolver
    }
    return K2.ResolverContext(components, resolver, lazyQualifiers)
}

/**
 * Joins the queued buffers into a single array of [totalLength] bytes.
 */
fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
    // An empty deque yields an empty array whatever totalLength says.
    if (buffers.isEmpty()) {
        return ByteArray(0)
    }
    val first = buffers.remove()
    // An exact-size first buffer is returned itself, with no copy.
    if (first.size == totalLength) {
        return first
    }
    var remaining = totalLength - first.size
    // copyOf truncates or zero-pads to totalLength. Example: a 128-byte first buffer with
    // totalLength 50 gives remaining -78, so the loop is skipped and the first 50 bytes are
    // returned. With buffers of 128 and 512 and totalLength 300, the loop then copies 172 bytes at
    // offset 128.
    val result = Arrays.copyOf(first, totalLength)
    while (remaining > 0) {
        // The buffers must together hold at least totalLength bytes, otherwise remove throws
        // NoSuchElementException.
        val buffer = buffers.remove()
        val count = Math.min(remaining, buffer.size)
        System.arraycopy(buffer, 0, result, totalLength - remaining, count)
        remaining -= count
    }
    return result
}

/**
 * Declared type parameters of [classifier], followed by those of its outer declarations.
 */
@Suppress("UNCHECKED_CAST")
fun allTypeParameters(classifier: q9.Classifier): List<*> {
    val declaredParameters = classifier.declaredTypeParameters()
    // A classifier that is neither inner nor nested in a callable has no outer parameters to
    // capture.
    if (!classifier.isInner() && classifier.containingDeclaration() !is q9.Callable) {
        return declaredParameters
    }
    val parentsSelector = W9.ContainingDeclaration.selector
    // drop(1) skips the classifier itself, so the walk starts at its containing declaration.
    val parents = generateSequence(classifier, parentsSelector).drop(1)
    // Only the unbroken run of enclosing callables counts, stopping at the first non-callable, and
    // entries rejected by notConstructor are skipped.
    val filtered = parents.takeWhile { it is q9.Callable }.filter(q9.Callables.notConstructor)
    val mapper = q9.Callables.typeParameters
    val outerParameters = filtered.flatMap(mapper).toList()

    var containingClass: q9.ClassDeclaration? = null
    // This second walk goes past callables to find the nearest enclosing class declaration, at any
    // depth.
    val iterator = generateSequence(classifier, parentsSelector).drop(1).iterator()
    while (iterator.hasNext()) {
        val next = iterator.next()
        if (next is q9.ClassDeclaration) {
            containingClass = next
            break
        }
    }
    val typeConstructor: TypeConstructor? = containingClass?.typeConstructor()
    val classParameters: List<*> = typeConstructor?.parameters ?: emptyList<Any?>()

    if (outerParameters.isEmpty() && classParameters.isEmpty()) {
        return classifier.declaredTypeParameters()
    }
    val additionalParameters = outerParameters + classParameters
    val result = ArrayList<q9.CapturedTypeParameter>(S8.SizeHint.of(additionalParameters))
    for (parameter in additionalParameters as ArrayList<TypeParameter>) {
        // Each captured parameter is wrapped with the classifier and an offset of
        // declaredParameters.size. The result lists own parameters first, then those of enclosing
        // callables nearest first, then the class parameters.
        result.add(q9.CapturedTypeParameter(parameter, classifier, declaredParameters.size))
    }
    return declaredParameters + result
}

fun K2.ResolverContext.withAdditionalAnnotations(additionalAnnotations: r9.Annotations): K2.ResolverContext {
    // Empty annotations return this same context with no new lazy value.
    if (additionalAnnotations.isEmpty()) {
        return this
    }
    val lazyQualifiers = lazy(LazyThreadSafetyMode.NONE, A9.DerivedQualifiers(this, 2, additionalAnnotations))
    return K2.ResolverContext(components, typeParameterResolver, lazyQualifiers)
}

fun Float.dp(context: Context): Int {
    if (density == 0f) {
        density = context.resources.displayMetrics.density
    }
    // toInt truncates toward zero: 1.5f at density 2.75 gives 4.125, so 4.
    return (this * density).toInt()
}

fun firstNonNull(first: Any?, second: Any?): Any {
    if (first != null) {
        return first
    }
    if (second == null) {
        // Only when both are null. A non-null first wins even if second is also set.
        throw NullPointerException("Both parameters are null")
    }
    return second
}

/**
 * Loads the font referenced by the theme attribute [attr], or `null` if there is none.
 */
fun e1.TextStyler.font(attr: Int?): Typeface? {
    val context: Context = this.context
    // attr!! throws NullPointerException for a null attr despite the nullable type.
    val array: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(attr!!))
    var typeface: Typeface? = null
    try {
        val resourceId = array.getResourceId(0, 0)
        // A resource id of 0 means the attribute is unset or not a resource, so the result stays
        // null.
        if (resourceId != 0) {
            try {
                C.FontLoader.cache
                // A restricted context skips loading and returns null.
                if (!context.isRestricted) {
                    typeface = C.FontLoader.loadFont(context, resourceId, TypedValue(), 0, null, false, false)
                }
            } catch (e: Throwable) {
                // Any loading failure is printed and yields null instead of propagating.
                e.printStackTrace()
            }
        }
    } finally {
        // Recycling in finally releases the array on every path, and it must not be read
        // afterwards.
        array.recycle()
    }
    return typeface
}

fun getViewBounds(rootView: ViewGroup, view: View): K8.Bounds? {
    // A detached view has no position to measure.
    if (view.parent == null) {
        return null
    }
    val offsetFromRoot = Rect()
    // Get the drawing rect of the view.
    view.getDrawingRect(offsetFromRoot)
    try {
        // Offsets the drawing rect to the rootView top-left corner.
        rootView.offsetDescendantRectToMyCoords(view, offsetFromRoot)
    } catch (e: IllegalArgumentException) { // If the view isn't under rootView
        e.printStackTrace()
        return null
    }
    // Left and top are relative to rootView, while width and height come from the view itself.
    return K8.Bounds(offsetFromRoot.left, offsetFromRoot.top, view.width, view.height)
}

/**
 * Get touch X.
 *
 * @param ev [MotionEvent]
 * @param average calculate average or not
 * @return touch x
 */
fun getTouchX(ev: MotionEvent, average: Boolean): Float {
    // On ACTION_POINTER_UP the lifting pointer is left out. Example: pointers at x 10, 20 and 60
    // with index 2 lifting average to (10+20)/2 = 15, and the non-average branch picks index 1,
    // giving 20.
    val skipIdx = if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) ev.actionIndex else -1
    return if (average) {
        var x = 0f
        var n = 0
        for (i in 0 until ev.pointerCount) {
            if (i != skipIdx) {
                x += ev.getX(i)
                n++
            }
        }
        x / n
    } else {
        var lastPointer = ev.pointerCount - 1
        if (lastPointer == skipIdx) {
            lastPointer--
        }
        ev.getX(lastPointer)
    }
}

/**
 * Get touch Y.
 *
 * @param ev [MotionEvent]
 * @param average calculate average or not
 * @return touch y
 */
fun getTouchY(ev: MotionEvent, average: Boolean): Float {
    // Same selection as getTouchX, on the Y axis.
    val skipIdx = if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) ev.actionIndex else -1
    return if (average) {
        var y = 0f
        var n = 0
        for (i in 0 until ev.pointerCount) {
            if (i != skipIdx) {
                y += ev.getY(i)
                n++
            }
        }
        y / n
    } else {
        var lastPointer = ev.pointerCount - 1
        if (lastPointer == skipIdx) {
            lastPointer--
        }
        ev.getY(lastPointer)
    }
}

/**
 * Cache ids for [key]: one hashed id per key of a composite key, otherwise a single id.
 */
fun resourceIdsOf(key: c2.CacheKey): ArrayList<String> {
    try {
        val ids: ArrayList<String>
        // Every sub-key of a composite key is hashed. The isResourceId check applies only to
        // single keys.
        if (key is c2.MultiCacheKey) {
            val keys = key.keys
            ids = ArrayList(keys.size)
            for (i in 0 until keys.size) {
                ids.add(hashKey(keys[i] as c2.CacheKey))
            }
        } else {
            ids = ArrayList(1)
            // When key.isResourceId() is true the key's string is used as is rather than hashed.
            ids.add(if (key.isResourceId()) key.keyString() else hashKey(key))
        }
        return ids
    } catch (e: UnsupportedEncodingException) {
        // UTF-8 is a standard charset on every JVM, so this is rethrown unchecked.
        throw RuntimeException(e)
    }
}

/**
 * Get the window insets of the `view`.
 *
 * @return the visible insets of the rooView of `view`,
 * or `null` if the `view` is not visible yet
 */
@SuppressLint("InlinedApi")
fun View.getVisibleInsets(): K8.EdgeInsets? {
    // A height of 0 is taken to mean the view is not laid out yet.
    if (height == 0) return null

    val rootView = this.rootView
    val insets =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, status bars, display cutout and navigation bars are combined
            // into one Insets.
            val ins: Insets? =
                rootView.rootWindowInsets?.getInsets(
                    WindowInsets.Type.statusBars() or
                        WindowInsets.Type.displayCutout() or
                        WindowInsets.Type.navigationBars(),
                )
            ins?.let {
                K8.EdgeInsets(it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), it.left.toFloat())
            }
        } else {
            val ins = rootView.rootWindowInsets
            ins?.run {
                // The bottom side takes the smaller of the system-window and stable bottom insets,
                // so 800 and 48 give 48.
                K8.EdgeInsets(systemWindowInsetTop.toFloat(), systemWindowInsetRight.toFloat(),
                    min(systemWindowInsetBottom, stableInsetBottom).toFloat(), systemWindowInsetLeft.toFloat())
            }
        } ?: return null

    val rootWidth = rootView.width.toFloat()
    val rootHeight = rootView.height.toFloat()

    val rect = Rect()
    getGlobalVisibleRect(rect)
    // Each side is how far the inset reaches into the view, never below 0. A top inset of 24 with
    // rect.top 10 gives 14. On the right, with root width 1080, a view at left 0 and 1000 wide
    // gives min(-80, 0) + 48 = -32, so 0, and a view 1080 wide gives 48.
    return K8.EdgeInsets( // Positive means the view is behind the inset
        max(insets.top - rect.top, 0f),
        max(min(rect.left + width - rootWidth, 0f) + insets.right, 0f),
        max(min(rect.top + height - rootHeight, 0f) + insets.bottom, 0f),
        max(insets.left - rect.left, 0f),
    )
}

/**
 * Reads up to [length] bytes into [buffer], stopping early at end of stream.
 *
 * @return the number of bytes read
 */
@Throws(IOException::class)
fun readFully(stream: InputStream, buffer: ByteArray, length: Int): Int {
    if (length < 0) {
        // A length of 0 returns 0 without reading. A result shorter than length only happens at
        // end of stream.
        throw IndexOutOfBoundsException("len is negative")
    }
    var total = 0
    while (total < length) {
        val read = stream.read(buffer, total, length - total)
        if (read == -1) {
            break
        }
        total += read
    }
    return total
}

fun reverseInPlace(bytes: ByteArray) {
    // Swaps mirrored pairs. In an odd-sized array the middle byte stays, so [1,2,3] becomes
    // [3,2,1].
    for (i in 0 until bytes.size / 2) {
        val b = bytes[i]
        bytes[i] = bytes[bytes.size - i - 1]
        bytes[bytes.size - i - 1] = b
    }
}

/**
 * SHA-1 of the key's string, Base64 encoded with flags 11 (URL safe, no wrap, no padding).
 */
@Throws(UnsupportedEncodingException::class)
fun hashKey(key: c2.CacheKey): String {
    val bytes = key.keyString().toByteArray(charset("UTF-8"))
    try {
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(bytes, 0, bytes.size)
        // The 20-byte SHA-1 digest encodes to 27 characters without padding.
        return Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }
}

/**
 * Tooltip
 */
@SuppressLint("ObsoleteSdkInt")
fun View.setTooltipText(text: CharSequence?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // API 26 and later uses the platform tooltip.
        PlatformTooltip.setTooltipText(this, text)
    } else {
        val pending = TooltipHandler.pendingHandler
        // A pending handler anchored to this view is dropped before the new text is applied.
        if (pending != null && pending.anchor === this) {
            TooltipHandler.setPendingHandler(null)
        }
        // Null or empty text hides this view's active tooltip and removes its long-click and hover
        // listeners.
        if (TextUtils.isEmpty(text)) {
            val active = TooltipHandler.activeHandler
            if (active != null && active.anchor === this) {
                active.hide()
            }
            this.setOnLongClickListener(null)
            this.isLongClickable = false
            this.setOnHoverListener(null)
        } else {
            // The new handler is not stored here.
            TooltipHandler(this, text)
        }
    }
}

/**
 * Reads the whole stream into a byte array, growing the buffer size as it goes.
 */
@Throws(IOException::class)
fun toByteArray(input: InputStream): ByteArray {
    val buffers = ArrayDeque<ByteArray>(20)
    // highestOneBit(0) is 0, so the first buffer is max(128, 0) = 128 bytes, capped at 8192.
    var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
    var total = 0
    // 2147483639 is Int.MAX_VALUE - 8. Total never passes it because each buffer is capped to the
    // bytes still allowed.
    while (total < 2147483639) {
        val size = Math.min(bufferSize, 2147483639 - total)
        val buffer = ByteArray(size)
        buffers.add(buffer)
        var offset = 0
        while (offset < size) {
            val read = input.read(buffer, offset, size - offset)
            if (read == -1) {
                // The last buffer may be partly filled, and combineBuffers truncates to total.
                return combineBuffers(buffers, total)
            }
            offset += read
            total += read
        }
        // Sizes grow by 4 below 4096 and by 2 after that: 128, 512, 2048, 8192, 16384, and so on.
        // The product is computed as a Long, then clamped to Int.MAX_VALUE.
        val next = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        if (next > Int.MAX_VALUE) {
            bufferSize = Int.MAX_VALUE
        } else {
            if (next < Int.MIN_VALUE) {
                bufferSize = Int.MIN_VALUE
                continue
            }
            bufferSize = next.toInt()
        }
    }
    // Reaching the limit is only an error if at least one more byte remains in the stream.
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return combineBuffers(buffers, 2147483639)
}

fun N8.RequestBuilder.url(url: String) {
    // A malformed string makes the URL constructor throw MalformedURLException.
    val parsed = URL(url)
    val protocol = parsed.protocol
    scheme = protocol
    // scheme was just set to protocol, so only http and https pass.
    if (protocol != "http" && scheme != "https") {
        throw IllegalArgumentException("unexpected scheme: $scheme")
    }
    val host = parsed.host ?: throw IllegalArgumentException("unexpected host: ${this.host}")
    this.host = host
    // -1 means the URL gives no port, so the current value of port is kept.
    if (parsed.port != -1) {
        port = parsed.port
    }
    // The path is stored as encodedPath as the URL gives it, without re-encoding.
    encodedPath = parsed.path
    val query = parsed.query
    // Parameters are touched only for a non-blank query, so a missing or blank query leaves them
    // as they were.
    if (query != null && !query.isBlank()) {
        Ba.ValueAction(parsed, 14).invoke(parameters)
    }
}

/**
 * enqueue works only when the instance is a Q0.WorkManager.
 */
abstract class WorkScheduler {

    fun enqueue(request: WorkRequest) {
        val requests = Collections.singletonList(request)
        // Any other subclass fails here with ClassCastException.
        val impl = this as Q0.WorkManager
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = Q0.WorkContinuation(impl, requests)
        // Work not yet enqueued is handed to the task executor as an EnqueueRunnable. Otherwise
        // its ids are only logged at debug level and nothing runs.
        if (!continuation.enqueued) {
            val runnable = Z0.EnqueueRunnable(continuation)
            impl.taskExecutor.execute(runnable)
        } else {
            val logger = WorkLogger.get()
            val message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
            logger.debug(Q0.WorkContinuation.TAG, message)
        }
    }
}
