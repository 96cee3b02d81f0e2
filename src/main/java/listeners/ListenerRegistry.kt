package listeners

import java.util.concurrent.CopyOnWriteArrayList

/** The event handed to each listener in turn is the players' one. */
typealias ListenerEvent = events.ListenerEvent

/** Listeners registered for events; a dispatch hands the event to each, in the order added. */
class ListenerRegistry {
  val listeners = CopyOnWriteArrayList<Any?>()

  fun dispatch(event: ListenerEvent) {
    for (listener in listeners) {
      event.invoke(listener)
    }
  }
}
