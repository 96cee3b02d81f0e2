/*
 * Keeps one service binding's state, connection and queue of outgoing messages; ConnectionTask
 * drains the queue while the state is 2, and fail resets everything to state 0.
 */
package connection

import android.os.Message
import java.util.ArrayDeque
import java.util.concurrent.Executor
import support.ConnectionFactory

/** What owns a service connection: the executor its connection work runs on. */
class ConnectionOwner(@JvmField val executor: Executor)

/**
 * One binding to a messaging service. Messages queue until the connection is up (state 2) and are
 * then sent in order. A failure drops the connection and whatever was still queued.
 */
class ServiceConnectionHolder(@JvmField val owner: ConnectionOwner) {
  @JvmField var state = 0
  @JvmField var connection: ConnectionFactory? = null
  @JvmField val queue = ArrayDeque<Message>()
  @JvmField var error: String? = null

  fun fail(code: Int, message: String?) {
    // The code and message are kept as one string, e.g. code 7 with "timeout" gives "7: timeout".
    error = "$code: $message"
    state = 0
    connection = null
    queue.clear()
  }
}

/** Connection work for a holder. Kind 0: the connection is up, so the queued messages go out. */
class ConnectionTask(private val holder: ServiceConnectionHolder, private val kind: Int) : Runnable {
  override fun run() {
    if (kind != 0) return
    while (true) {
      // Each message is taken under the holder's lock but sent outside it, so the state is checked
      // again before every poll, and the loop stops on an empty queue or any state other than 2.
      val message = synchronized(holder) {
        if (holder.state != 2) return
        holder.queue.poll() ?: return
      }
      holder.connection!!.send(message)
    }
  }
}
