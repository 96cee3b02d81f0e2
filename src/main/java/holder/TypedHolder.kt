/*
 * Stores one of four unrelated groups of values in shared untyped slots, chosen by the constructor
 * and recorded in kind: 0 an animated image with bitmap pool, config and executor, 1 resolver
 * components, 2 a font provider request, 3 font asset lookup for a drawable callback. Any reader
 * must cast each slot to what its constructor stored, because a slot means something different for
 * each kind. Only toString reads the slots here, and it formats them only for kind 2.
 */
package holder

import C9.ResolverComponents
import C9.TypeParameterResolver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.SparseArray
import android.view.View
import java.util.concurrent.ExecutorService
import r1.FontAssetKey

class TypedHolder {
    private val kind: Int
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?
    private val extra: Any?
    private val cached: Any

    constructor(components: ResolverComponents, typeParameterResolver: TypeParameterResolver, delegateForDefaultTypeQualifiers: Lazy<Any?>) : super() {
        this.kind = 1
        this.primary = components
        this.secondary = typeParameterResolver
        this.tertiary = delegateForDefaultTypeQualifiers
        this.extra = this.tertiary
        // This runs last, so the resolver built here receives a holder whose other fields are
        // already assigned.
        this.cached = Y0.TypeResolver(this, typeParameterResolver)
    }

    constructor(callback: Drawable.Callback?) {
        this.kind = 3
        this.primary = FontAssetKey(0)
        this.secondary = HashMap<Any?, Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.cached = ".ttf"
        // Kind 3 gets asset access only through a View callback; otherwise extra stays null after
        // a warning is logged.
        if (callback is View) {
            this.extra = callback.context.assets
        } else {
            y1.AnimationLogger.warning("LottieDrawable must be inside of a view for images to work.")
            this.extra = null
        }
    }

    /**
     * Kind 2: a null authority, package or certificate list throws NullPointerException, but a
     * null query is kept; cached joins the strings with dashes, so "a", "b", "q" give "a-b-q" and
     * a null query gives "a-b-null".
     */
    constructor(providerAuthority: String?, providerPackage: String?, query: String?, certificates: List<*>?) {
        this.kind = 2
        this.primary = providerAuthority!!
        this.secondary = providerPackage!!
        this.tertiary = query
        this.extra = certificates!!
        val sb: StringBuilder = StringBuilder()
        sb.append(this.primary as String)
        sb.append("-")
        sb.append(this.secondary as String)
        sb.append("-")
        sb.append(this.tertiary as String?)
        this.cached = sb.toString()
    }

    constructor(primary: X2.AnimatedImage?, secondary: L2.BitmapPool?, bitmapConfig: Bitmap.Config?, executorService: ExecutorService?) {
        // Kind 0 starts with an empty sparse array in cached.
        this.kind = 0
        this.primary = primary
        this.secondary = secondary
        this.tertiary = bitmapConfig
        this.extra = executorService
        this.cached = SparseArray<Any?>()
    }

    /**
     * Every kind except 2 returns the default object text; kind 2 lists each certificate set in
     * brackets, with every byte array Base64-encoded in quotes, so one set holding one array
     * yields " [ \"<base64>\" ]".
     */
    override fun toString(): String {
        when (this.kind) {
            2 -> {} // fall lower

            else -> return super.toString()
        }

        val sb: StringBuilder = StringBuilder()
        sb.append("FontRequest {")
        sb.append("mProviderAuthority: ")
        sb.append(this.primary as String)
        sb.append(", mProviderPackage: ")
        sb.append(this.secondary as String)
        sb.append(", mQuery: ")
        sb.append(this.tertiary as String?)
        sb.append(", mCertificates:")
        var index: Int = 0

        while (index < (this.extra as List<*>).size) {
            sb.append(" [")
            val diff: List<*> = (this.extra as List<*>).get(index) as List<*>

            for (i in 0 until diff.size) {
                sb.append(" \"")
                sb.append(Base64.encodeToString(diff.get(i) as ByteArray?, Base64.DEFAULT))
                sb.append("\"")
            }
            sb.append(" ]")
            index += 1
        }

        sb.append("}")
        sb.append("mCertificatesArray: 0")
        return sb.toString()
    }
}
