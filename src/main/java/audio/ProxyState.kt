/*
 * Pairs a listener with the Handler whose thread is meant to receive its events; either may be
 * null.
 */
package audio

import android.os.Handler

/** Hands audio events to [listener] on the thread of [handler]. */
class ProxyState(@JvmField val handler: Handler?, @JvmField val listener: AudioEventListener?)

/** Told of audio errors. */
fun interface AudioEventListener {
    fun onAudioSinkError(error: Exception)
}
