/*
 * Checks that a MediaViewHolder built with no view leaves all four child views null.
 */
package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class MediaViewHolderTest {
    @Test fun ctor() = MediaViewHolder(null).run { assertEquals(listOf(null, null, null, null), listOf(badge, title, background, icon)) }
}
