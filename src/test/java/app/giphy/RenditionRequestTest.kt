/*
 * Checks that RenditionRequest keeps the rendition type and action code it was given.
 */
package app.giphy

import com.giphy.sdk.core.models.enums.RenditionType
import org.junit.Assert.*
import org.junit.Test

class RenditionRequestTest {
    @Test fun ctor() = RenditionRequest(RenditionType.preview, 2).run { assertEquals(RenditionType.preview to 2, type to actionIfLoaded) }
}
