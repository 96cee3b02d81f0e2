// Stand-in for react-native-pager-view's view manager: its set-up step, run once the pager is
// attached, dispatches a page-selected event (host view id, current page) to JS.
package com.reactnativepagerview

import app.runner.PagerContainer
import pager.PagerWidget

class PagerViewViewManager {
    val events = ArrayList<Pair<Int, Int>>()

    companion object {
        @JvmStatic fun setUpOnAttach(pager: PagerWidget, manager: PagerViewViewManager, host: PagerContainer) {
            manager.events.add(host.id to pager.currentItem)
        }
    }
}
