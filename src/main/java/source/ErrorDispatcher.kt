/*
 * ErrorDispatcher holds the index and nullable EntryId that an ErrorListener's onError receives
 * along with the exception.
 */
package source

import app.dispatch.EntryId

fun interface ErrorListener {
    fun onError(index: Int, entryId: EntryId?, error: Exception)
}

/** The window index and media period that a source error is dispatched for. */
class ErrorDispatcher(val index: Int, val entryId: EntryId?)
