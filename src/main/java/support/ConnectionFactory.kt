/*
 * Wraps a service binder in a Messenger for send, after checking the binder's interface
 * descriptor.
 */
package support

import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/** The connection to a bound service that takes messages; its binder must be a Messenger's. */
class ConnectionFactory(binder: IBinder) {
  private val messenger: Messenger

  init {
    val descriptor = binder.interfaceDescriptor
    // A binder of any other interface fails construction with RemoteException, so send is reached
    // only with a Messenger's binder.
    if (descriptor != "android.os.IMessenger") {
      throw RemoteException("Invalid interface descriptor: $descriptor")
    }
    messenger = Messenger(binder)
  }

  fun send(message: Message) = messenger.send(message)
}
