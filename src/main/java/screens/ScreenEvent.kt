/*
 * React Native event whose integer type selects its name, payload, coalescing rule and dispatch.
 * Types 0 to 6 are sent directly from dispatch with fixed names, while every other type goes
 * through the base dispatch, which uses getEventName and getEventData. getEventName and dispatch
 * spell the same names for 0 to 6, so a change to one must be made in the other as well.
 */
package screens

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

internal class ScreenEvent : Event<ScreenEvent> {
  private val eventType: Int

  /**
   * screenId is passed as the only base argument; the second form passes the surface and view ids
   * separately.
   */
  constructor(screenId: Int, eventType: Int) : super(screenId) {
    this.eventType = eventType
  }

  constructor(surfaceId: Int, viewId: Int, eventType: Int) : super(surfaceId, viewId) {
    this.eventType = eventType
  }

  override fun canCoalesce(): Boolean {
    return when (eventType) {
      // Blur, focus and click events (types 9 to 11) are never merged; all other types follow the
      // base rule.
      9, 10, 11 -> false
      else -> super.canCoalesce()
    }
  }

  override fun getCoalescingKey(): Short {
    return when (eventType) {
      0, 1, 2, 3, 4, 5, 6 -> 0
      else -> super.getCoalescingKey()
    }
  }

  override fun getEventName(): String {
    return when (eventType) {
      0 -> "topHeaderBackButtonClickedEvent"
      1 -> "topAppear"
      2 -> "topDisappear"
      3 -> "topDismissed"
      4 -> "topWillAppear"
      5 -> "topWillDisappear"
      6 -> "topFinishTransitioning"
      7 -> "topDrawerClose"
      8 -> "topDrawerOpen"
      9 -> "topBlur"
      10 -> "topFocus"
      11 -> "topClick"
      12 -> "topRequestClose"
      13 -> "topShow"
      else -> "topRefresh"
    }
  }

  override fun getEventData(): WritableMap? {
    return when (eventType) {
      // Types 7, 8 and 11 to 14 send an empty map, 9 and 10 carry the view tag as target, and
      // types 0 to 6 or above 14 use the base data.
      7, 8 -> Arguments.createMap()
      9, 10 -> {
        val event = Arguments.createMap()
        event.putInt("target", viewTag)
        event
      }
      11, 12, 13, 14 -> Arguments.createMap()
      else -> super.getEventData()
    }
  }

  override fun dispatch(rctEventEmitter: RCTEventEmitter) {
    when (eventType) {
      0 -> rctEventEmitter.receiveEvent(
        viewTag,
        "topHeaderBackButtonClickedEvent",
        Arguments.createMap()
      )

      1 -> rctEventEmitter.receiveEvent(viewTag, "topAppear", Arguments.createMap())
      2 -> rctEventEmitter.receiveEvent(viewTag, "topDisappear", Arguments.createMap())
      // dismissCount is always 1 for each event.
      3 -> {
        val event = Arguments.createMap()
        event.putInt("dismissCount", 1)
        rctEventEmitter.receiveEvent(viewTag, "topDismissed", event)
      }

      4 -> rctEventEmitter.receiveEvent(viewTag, "topWillAppear", Arguments.createMap())
      5 -> rctEventEmitter.receiveEvent(viewTag, "topWillDisappear", Arguments.createMap())
      6 -> rctEventEmitter.receiveEvent(viewTag, "topFinishTransitioning", Arguments.createMap())
      else -> super.dispatch(rctEventEmitter)
    }
  }
}
