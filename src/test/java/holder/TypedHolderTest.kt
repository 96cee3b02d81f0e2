/*
 * TypedHolder has several constructors that fill the same private fields (primary, tertiary,
 * extra, cached) with different kinds of value. These tests read those fields through reflection
 * to check what each constructor stores. font is the four-argument form built from three strings
 * and a nested certificate list, and the two k2 tests share it.
 */
package holder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TypedHolderTest {
    /**
     * Reads a private field by name while bypassing access checks; a misspelled name throws
     * NoSuchFieldException.
     */
    private fun TypedHolder.f(name: String) = javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(this)
    private val font = TypedHolder("a", "b", "q", listOf(listOf(byteArrayOf(1, 2))))

    @Test fun k0() {
        val image = X2.AnimatedImage(); val pool = Executors.newSingleThreadExecutor()
        val h = TypedHolder(image, L2.BitmapPool(), Bitmap.Config.RGB_565, pool)
        assertEquals(listOf(image, Bitmap.Config.RGB_565, pool), listOf(h.f("primary"), h.f("tertiary"), h.f("extra")))
        // cached starts as an empty sparse array.
        assertEquals(0, (h.f("cached") as SparseArray<*>).size())
    }

    @Test fun k1() {
        val resolver = object : C9.TypeParameterResolver {}; val qualifiers = lazy(LazyThreadSafetyMode.NONE) { null }
        val h = TypedHolder(C9.ResolverComponents(), resolver, qualifiers)
        // The lazy qualifiers are stored as given.
        assertSame(qualifiers, h.f("extra"))
        val cached = h.f("cached") as Y0.TypeResolver
        // cached holds a resolver built from this holder and the given type-parameter resolver.
        assertSame(h, cached.context)
        assertSame(resolver, cached.typeParameterResolver)
    }

    @Test fun k2() {
        // The three strings are joined with hyphens.
        assertEquals("a-b-q", font.f("cached"))
        // A null third string prints as null, while a null second one is rejected at construction.
        assertEquals("a-b-null", TypedHolder("a", "b", null, listOf<Any>()).f("cached"))
        assertThrows(NullPointerException::class.java) { TypedHolder("a", null, "q", listOf<Any>()) }
    }

    @Test fun k2_toString() {
        // Certificates are printed in encoded form, and the array count, 0 here, follows the
        // closing brace with no separator.
        assertEquals("FontRequest {mProviderAuthority: a, mProviderPackage: b, mQuery: q, mCertificates: [ \"AQI=\n\" ]}mCertificatesArray: 0", font.toString())
        // The one-argument null form falls back to the default identity string.
        assertTrue(TypedHolder(null).toString().startsWith("holder.TypedHolder@"))
    }

    @Test fun k3() {
        val view = View(RuntimeEnvironment.getApplication())
        val h = TypedHolder(view)
        // The view constructor sets cached to the font file suffix.
        assertEquals(".ttf", h.f("cached"))
        assertSame(view.context.assets, h.f("extra"))
        // Without a view there are no assets, so extra is null and a warning is logged instead of
        // an exception thrown.
        assertNull(TypedHolder(null as Drawable.Callback?).f("extra"))
        assertEquals("LottieDrawable must be inside of a view for images to work.", ShadowLog.getLogs().last().msg)
    }
}
