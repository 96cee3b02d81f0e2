/*
 * Delivers one event when run; any other kind does nothing, and a null listener drops the event.
 */
package audio

/** One audio event for [state]'s listener. Kind 1: the audio sink error [payload]. */
class ProxyTask(private val state: ProxyState, private val payload: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) state.listener?.onAudioSinkError(payload as Exception)
    }
}
