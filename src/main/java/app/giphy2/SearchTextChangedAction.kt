/*
 * A coroutine body that waits 300 ms and then passes the edited text to the search bar's query
 * listener. Cancelling the coroutine during the delay drops that search.
 */
package app.giphy2

import android.text.Editable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The search for an edit: once typing pauses, the search bar's query listener gets the text. */
class SearchTextChangedAction(
    private val watcher: SearchTextWatcher,
    private val text: Editable?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        watcher.searchBar.queryListener(text.toString())
    }
}
