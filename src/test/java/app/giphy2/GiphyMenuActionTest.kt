/*
 * Pins the declaration order of the three GiphyMenuAction values.
 */
package app.giphy2

import org.junit.Assert.assertEquals
import org.junit.Test

class GiphyMenuActionTest {
    @Test fun enum() = assertEquals(listOf(GiphyMenuAction.SearchMore, GiphyMenuAction.CopyLink, GiphyMenuAction.OpenGiphy), GiphyMenuAction.values().toList())
}
