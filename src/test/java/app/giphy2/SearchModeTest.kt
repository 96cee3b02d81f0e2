/*
 * Checks that SearchMode.valueOf matches names case-sensitively: the exact name works, the
 * upper-cased one throws.
 */
package app.giphy2

import org.junit.Assert.*
import org.junit.Test

class SearchModeTest {
    @Test fun enum() {
        assertEquals(SearchMode.searchFocus, SearchMode.valueOf("searchFocus"))
        assertThrows(IllegalArgumentException::class.java) { SearchMode.valueOf("SEARCHFOCUS") }
    }
}
