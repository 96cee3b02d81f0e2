/*
 * Robolectric tests pin down a mixed set of helpers: type-parameter resolution, byte-buffer and
 * stream utilities, cache-key hashing, view geometry and touch points, request URL parsing and
 * work enqueueing. Each test builds its own inputs except for base. base is a shared resolver
 * context whose default qualifiers hold the single annotation name "A", and the qualifier tests
 * extend it and compare against it.
 */
package app.util

import android.graphics.Insets
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import app.util.setTooltipText as tip
import c2.CacheKey
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import q9.TypeParameter
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Shared starting context; every merged qualifier list below starts with its "A".
     */
    private val base = K2.ResolverContext(C9.ResolverComponents(), object : C9.TypeParameterResolver {}, lazy(LazyThreadSafetyMode.NONE) { r9.Annotations(listOf("A")) })

    @Test fun possiblyInnerType() {
        val outer = q9.Classifier("O", null, listOf(TypeParameter("A", 0)))
        // Arguments are split from the front. The inner classifier declares one parameter, so it
        // takes "b", and the rest, "a", goes to the outer classifier O, which has no outer of its
        // own.
        val r = possiblyInnerType(ga.Type(listOf("b", "a")), q9.Classifier("I", outer, listOf(TypeParameter("B", 0)), true), 0)!!
        assertEquals(listOf("b"), r.arguments)
        assertSame(outer, r.outer!!.classifier)
        assertEquals(listOf("a"), r.outer!!.arguments)
        assertNull(r.outer!!.outer)
        // With no arguments and no classifier there is no type to build, so the result is null.
        assertNull(possiblyInnerType(ga.Type(listOf()), null, 0))
    }

    @Test fun withContainingDeclaration() {
        val decl = q9.Declaration("D", null, r9.Annotations(listOf("B")))
        val c = base.withContainingDeclaration(decl, G9.TypeParameterOwner(listOf("S", "T")))
        assertSame(base.components, c.components)
        // The declaration's annotations are appended after the base ones, giving A then B.
        assertEquals(listOf("A", "B"), (c.defaultQualifiers.value as r9.Annotations).names)
        // "T" is the second name in the owner's list, so it resolves with index 1.
        assertEquals(1, c.typeParameterResolver.resolve("T")!!.index)
        // Without an owner the resolver is carried over unchanged.
        assertSame(base.typeParameterResolver, base.withContainingDeclaration(decl).typeParameterResolver)
    }

    @Test fun withAdditionalAnnotations() {
        // Adding nothing returns the very same context rather than a new one.
        assertSame(base, base.withAdditionalAnnotations(r9.Annotations(listOf())))
        assertEquals(listOf("A", "C"), (base.withAdditionalAnnotations(r9.Annotations(listOf("C"))).defaultQualifiers.value as r9.Annotations).names)
    }

    @Test fun allTypeParameters() {
        val cls = q9.ClassDeclaration("C", null, listOf(TypeParameter("A", 0)))
        val fn = q9.Callable("f", cls, listOf(TypeParameter("F", 0)))
        val all = allTypeParameters(q9.Classifier("I", fn, listOf(TypeParameter("T", 0)), true)).map { it as TypeParameter }
        // Parameters are collected from the innermost classifier outwards, through the callable to
        // its class.
        assertEquals(listOf("T", "F", "A"), all.map { it.name })
        assertEquals(listOf(0, 1, 1), all.map { it.index })
    }

    @Test fun combineBuffers() {
        val one = byteArrayOf(1, 2)
        // A single buffer already of the requested length is returned as is, not copied.
        assertSame(one, combineBuffers(ArrayDeque(listOf(one)), 2))
        // Bytes are taken in order across buffers and cut at the length: 1 and 2 from the first,
        // then only 3 from the second.
        assertArrayEquals(byteArrayOf(1, 2, 3), combineBuffers(ArrayDeque(listOf(one, byteArrayOf(3, 4))), 3))
        // An empty deque yields an empty array even when 5 bytes are asked for.
        assertEquals(0, combineBuffers(ArrayDeque(), 5).size)
    }

    @Test fun toByteArray() {
        val data = ByteArray(3000) { it.toByte() }
        // 3000 bytes come back unchanged and in order.
        assertArrayEquals(data, toByteArray(ByteArrayInputStream(data)))
    }

    @Test fun readFully() {
        // The stream ends after 3 of the 4 requested bytes, and the count actually read is
        // returned instead of an error.
        assertEquals(3, readFully(ByteArrayInputStream(byteArrayOf(1, 2, 3)), ByteArray(4), 4))
        // A negative length is rejected with an exception.
        assertThrows(IndexOutOfBoundsException::class.java) { readFully(ByteArrayInputStream(ByteArray(1)), ByteArray(1), -1) }
    }

    @Test fun reverseInPlace() {
        val b = byteArrayOf(1, 2, 3)
        reverseInPlace(b)
        assertArrayEquals(byteArrayOf(3, 2, 1), b)
    }

    @Test fun hashKey() {
        val sha = MessageDigest.getInstance("SHA-1").digest("k".toByteArray())
        // Expected value: the SHA-1 digest of the key string in URL-safe Base64 without padding.
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(sha), hashKey(CacheKey("k")))
    }

    @Test fun resourceIdsOf() {
        // A key flagged true is used verbatim instead of hashed.
        assertEquals(listOf("raw"), resourceIdsOf(CacheKey("raw", true)))
        // A multi-key gives one hashed id per inner key, in order.
        assertEquals(listOf(hashKey(CacheKey("x")), hashKey(CacheKey("y"))), resourceIdsOf(c2.MultiCacheKey(listOf(CacheKey("x"), CacheKey("y")))))
    }

    @Config(qualifiers = "xxhdpi")
    @Test fun dp() {
        // A zero density makes dp fall back to the context's density, 3 under xxhdpi: 1.5 × 3 =
        // 4.5 comes out as 4, so the fraction is dropped.
        density = 0f
        assertEquals(4, 1.5f.dp(ctx))
        // A set density is used directly: 1.5 × 2 = 3.
        density = 2f
        assertEquals(3, 1.5f.dp(ctx))
    }

    @Test fun firstNonNull() {
        assertEquals(1, firstNonNull(null, 1))
        assertEquals(2, firstNonNull(2, 1))
        assertThrows("Both parameters are null", NullPointerException::class.java) { firstNonNull(null, null) }
    }

    @Test fun font() {
        val c = e1.TextStyler(ctx)
        // The default theme sets no font family, so the lookup gives null.
        assertNull(c.font(android.R.attr.fontFamily))
        assertThrows(NullPointerException::class.java) { c.font(null) }
    }

    @Test fun getViewBounds() {
        val root = FrameLayout(ctx)
        val mid = FrameLayout(ctx)
        val v = View(ctx)
        root.addView(mid); mid.addView(v)
        mid.layout(10, 20, 110, 120); v.layout(5, 6, 35, 46)
        // Offsets add up through the parent: left 10 + 5 = 15 and top 20 + 6 = 26, then width 35 −
        // 5 = 30 and height 46 − 6 = 40.
        assertEquals(K8.Bounds(15, 26, 30, 40), getViewBounds(root, v))
        // A view outside root's tree has no bounds.
        assertNull(getViewBounds(root, View(ctx)))
    }

    @Test fun getTouchX_getTouchY() {
        val props = Array(3) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(3) { MotionEvent.PointerCoords().apply { x = it * 10f; y = it * 20f } }
        // Pointer index 2 is the one going up; the x values are 0, 10, 20 and the y values 0, 20,
        // 40.
        val ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        // With true the lifting pointer is left out: x is (0 + 10) / 2 = 5 and y is (0 + 20) / 2 =
        // 10. With false all three are averaged: x is 30 / 3 = 10 and y is 60 / 3 = 20.
        assertEquals(listOf(5f, 10f, 10f, 20f), listOf(getTouchX(ev, true), getTouchX(ev, false), getTouchY(ev, true), getTouchY(ev, false)))
    }

    @Test fun getVisibleInsets() {
        val root = object : FrameLayout(ctx) {
            override fun getRootWindowInsets() = WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0)).build()
        }
        val v = View(ctx)
        root.addView(v)
        // Before layout the view has no insets to report.
        assertNull(v.getVisibleInsets())
        root.layout(0, 0, 100, 200); v.layout(0, 10, 100, 50)
        // The 24-pixel status-bar inset less the view's top of 10 leaves 14 over the view.
        assertEquals(K8.EdgeInsets(14f, 0f, 0f, 0f), v.getVisibleInsets())
    }

    @Test fun setTooltipText() {
        val v = View(ctx)
        // tip is the import alias of setTooltipText.
        v.tip("hi")
        assertEquals("hi", v.tooltipText)
    }

    @Test fun url() {
        val r = N8.RequestBuilder(0)
        r.url("https://h.example:8443/p?a=1&b=x%20y")
        assertEquals(listOf("https", "h.example", 8443, "/p"), listOf(r.scheme, r.host, r.port, r.encodedPath))
        assertEquals(listOf("a" to "1", "b" to "x y"), r.parameters)
        // An ftp URL is refused, and the message names the scheme.
        assertThrows("unexpected scheme: ftp", IllegalArgumentException::class.java) { N8.RequestBuilder(0).url("ftp://h/") }
    }

    @Test fun WorkScheduler_enqueue() {
        // The executor runs each task at once on the calling thread, so the work is handled by the
        // time enqueue returns.
        val s = Q0.WorkManager { it.run() }
        val w = P0.WorkRequest()
        s.enqueue(w); s.enqueue(w)
        // Enqueuing the same request twice keeps a single entry.
        assertEquals(listOf(w), s.enqueuedWork)
        // The duplicate is reported through the log under the continuation's tag rather than
        // thrown.
        assertEquals("Already enqueued work ids (${w.id})", ShadowLog.getLogsForTag(Q0.WorkContinuation.TAG)[0].msg)
    }
}
