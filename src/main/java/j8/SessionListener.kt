package j8

import app.adapter.Callback

/** Follows a session: takes the callback to tell and is reset between sessions. */
interface SessionListener {
    fun setListener(listener: Callback)

    fun reset()
}
