/*
 * Adapts one untyped delegate object to many callback interfaces, so a single class can act as a
 * window-insets listener, display supplier, list-range and child-bounds callback, task-completion
 * listener and several list helpers. Each constructor decides what the delegate holds. Each method
 * casts the delegate to the one type it needs, so only the methods matching the constructed
 * delegate may be called, and any other throws ClassCastException. The insets handler reads and
 * writes layout state kept on an InsetsHost delegate, while the list helpers change the delegate
 * collection in place.
 */
package app.adapter

import selection.SelectionState
import views.AnalyticsOwner
import views.ViewCompatHelper
import views.InsetsSupport
import views.WindowInsetsListener
import tasks.TaskResult
import tasks.CompleteListener
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordebex.app.R
import com.facebook.react.uimanager.ViewStateListener
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.analytics.models.enums.EventType
import hosts.InsetsHost
import audio.ServiceProxy
import audio.ProxyTask
import audio.ProxyState
import colors.ColorResolver
import diagnostics.LogUtil
import display.DisplaySupplier
import screen.DisplayReceiver
import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import widgets.PositionListener
import widgets.StateListener
import widgets.ViewUtilsApi29
import widgets.ViewUtilsState
import storage.ObjectStore
import recycler.RangeUpdateCallback
import recycler.ListForwarder
import recycler.ChildLayout
import recycler.DecoratedLayoutParams
import recycler.ChildBoundsCallback
import factories.InstanceFactory
import analytics.EventRecord

/**
 * Forwards the callbacks of several interfaces to the wrapped delegate object.
 */
open class ForwardingAdapter() : WindowInsetsListener, StateListener, DisplaySupplier, PositionListener,
    ViewStateListener, CompleteListener, RangeUpdateCallback, ChildBoundsCallback {

    /**
     * Public to Java callers as a plain field and reassignable after construction; the forwarding
     * methods read it on every call, so swapping it changes what later calls act on.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The parent's start edge is its left padding; together with getParentEnd it bounds the usable
     * span inside the ChildLayout delegate.
     */
    override fun getParentStart(): Int {
        val listofGroups = this.delegate as ChildLayout;
        return listofGroups.paddingLeft();
    }

    /**
     * End edge of a child including its decoration inset and margin, e.g. bottom 200, decor bottom
     * 6 and bottomMargin 4 give 210; the view's layout params must be DecoratedLayoutParams.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as DecoratedLayoutParams;
        return view.bottom + layoutParams.decorInsets.bottom + layoutParams.bottomMargin;
    }

    /**
     * Mirrors getChildEnd, so the decoration and the margin count as part of the child: top 100
     * minus decor top 8 minus topMargin 4 gives 88.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as DecoratedLayoutParams;
        return view.top - layoutParams.decorInsets.top - layoutParams.topMargin;
    }

    /**
     * Index lookup goes straight to the ChildLayout delegate, and the result may be null.
     */
    override fun getChildAt(index: Int): View? {
        return (this.delegate as ChildLayout).childAt(index);
    }

    /**
     * State changes and clears are accepted but not acted on.
     */
    override fun onStateChanged(state: Int) {
    }

    override fun onCleared() {
    }

    /**
     * Hands the delegate window manager's default display to the receiver synchronously, within
     * this call.
     */
    override fun supplyDisplay(receiver: DisplayReceiver) {
        val windowManager = delegate as WindowManager;
        receiver.onDisplay(windowManager.defaultDisplay);
    }

    /**
     * Example: width 1080 with right padding 24 gives 1056.
     */
    override fun getParentEnd(): Int {
        val listofGroups = this.delegate as ChildLayout;
        return listofGroups.width - listofGroups.paddingRight();
    }

    /**
     * Wraps an existing object, whose type decides which methods can be used.
     */
    constructor(delegate: Any?) : this() {
        this.delegate = delegate;
    }

    /**
     * Backs add2 and addAllSpread with an empty ArrayList pre-sized to capacity; a negative
     * capacity makes ArrayList throw.
     */
    constructor(capacity: Int) : this() {
        this.delegate = ArrayList<Any?>(capacity);
    }

    // Creates the delegate that belongs to the given variant.
    constructor(variant: Int, flag: Boolean) : this() {
        // Variant 1 yields a SelectionState for setVisibleOrHide and 19 a LinkedList for
        // obtainEvent's pool; any unlisted number, 0 included, falls through to the ObjectStore
        // branch.
        val value: Any?
        when (variant) {
            1 -> value = SelectionState();
            4 -> value = CopyOnWriteArrayList<Any>()
            18 -> value = InstanceFactory.create()
            19 -> value = LinkedList<Any>()
            else -> {
                value = ObjectStore(17);
            }
        };

        delegate = value;
    }

    // Moves the top view below the system window insets and keeps the status bar guard in sync;
    // the top inset is consumed while the guard is shown outside overlay mode.
    override fun onApplyWindowInsets(view: View, insets: AnalyticsOwner): AnalyticsOwner {
        // Starts true so that the hidden-view reset branch, which zeroes topMargin, still
        // reassigns the layout params below; only the shown branch and the unchanged hidden branch
        // overwrite it.
        var marginsChanged = true
        val originalTop = insets.topInset()
        val host = this.delegate as InsetsHost
        // This is the top inset passed on to the view, and it drops to 0 when the guard takes up
        // the status bar area.
        var consumedTop = insets.topInset()
        val showGuard: Boolean

        val topView: View? = host.topView
        // If there is no top view using margin params, nothing is moved and any existing guard is
        // hidden.
        if (topView != null && topView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = host.topView.layoutParams as ViewGroup.MarginLayoutParams
            if (host.topView.isShown) {
                // The two rects are created together on first need and reused on later passes.
                if (host.insetsRect == null) {
                    host.insetsRect = Rect()
                    host.localInsetsRect = Rect()
                }

                val insetsRect: Rect = host.insetsRect
                val localInsetsRect: Rect = host.localInsetsRect
                // insetsRect goes into the fit computation, which may adjust it, so its values are
                // read only after that step.
                insetsRect.set(
                    insets.leftInset(),
                    insets.topInset(),
                    insets.rightInset(),
                    insets.bottomInset(),
                )

                val group = host.decorGroup
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ViewUtilsApi29.computeFitSystemWindows(group, insetsRect, localInsetsRect)
                } else {
                    // The reflective lookup is tried only once per process because initialized is
                    // set before the try. A missing method leaves the cached method null, and
                    // later calls go straight to the null check.
                    if (!ViewUtilsState.initialized) {
                        ViewUtilsState.initialized = true
                        try {
                            val declaredMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java, Rect::class.java
                            )
                            ViewUtilsState.computeFitSystemWindowsMethod = declaredMethod
                            if (!declaredMethod.isAccessible) {
                                declaredMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }

                    // A failure to find or invoke the method is only logged, and insetsRect then
                    // keeps the raw insets.
                    val method: Method? = ViewUtilsState.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(group, insetsRect, localInsetsRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right

                val group2 = host.decorGroup
                val rootInsets: AnalyticsOwner? = ViewCompatHelper.getRootInsets(group2)
                // The guard's side margins follow the root window insets, or fall back to 0 when
                // no root insets are available.
                val guardLeft = if (rootInsets == null) 0 else rootInsets.leftInset()
                val guardRight = if (rootInsets == null) 0 else rootInsets.rightInset()
                val marginsUpdated: Boolean
                // Margins are written only when one of them differs, so marginsUpdated tells
                // whether a relayout is needed; e.g. top 63 against a current topMargin of 0 sets
                // all three and yields true.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsUpdated = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsUpdated = true
                }

                val context: Context = host.context

                // The guard is created lazily, only once a positive top inset appears. It starts
                // GONE, takes the new topMargin as its height and is appended as the last child of
                // the decor group.
                if (top > 0 && host.statusGuard == null) {
                    host.statusGuard = View(context)
                    host.statusGuard.visibility = View.GONE
                    val guardParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.topMargin, Gravity.TOP or Gravity.LEFT)
                    guardParams.leftMargin = guardLeft
                    guardParams.rightMargin = guardRight
                    host.decorGroup.addView(host.statusGuard, -1, guardParams);
                } else {
                    // When top is 0 or a guard already exists, an existing guard is resized and
                    // re-laid out only if its height or side margins differ from the current
                    // values.
                    val existingGuard: View? = host.statusGuard
                    if (existingGuard != null) {
                        val guardParams: ViewGroup.MarginLayoutParams =
                            existingGuard.layoutParams as ViewGroup.MarginLayoutParams;
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != guardLeft
                            || guardParams.rightMargin != guardRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            host.statusGuard.layoutParams = guardParams
                        }
                    }
                }

                // hasGuard also counts a guard created just above, so a new guard becomes visible
                // at the end of this same pass.
                val currentGuard: View? = host.statusGuard;
                val hasGuard = currentGuard != null
                // The colour is set only while the guard is not visible: primary dark when the
                // light-status-bar flag is set, primary otherwise.
                if (currentGuard != null && currentGuard.visibility != View.VISIBLE) {
                    val statusGuard = host.statusGuard
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) ColorResolver.getColor(
                            context, R.color.design_default_color_primary_dark,
                        ) else ColorResolver.getColor(context, R.color.design_default_color_primary)
                    )
                }
                // Outside overlay mode the guard covers the status bar area, so the top inset is
                // consumed; in overlay mode it is passed on unchanged.
                if (!host.overlayMode && hasGuard) {
                    consumedTop = 0
                }
                showGuard = hasGuard
                marginsChanged = marginsUpdated
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
            } else {
                showGuard = false
                marginsChanged = false
            }
            // Reassigning the params requests a new layout; this is skipped when nothing changed.
            if (marginsChanged) {
                host.topView.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }

        // Visibility is applied last for every branch, so a guard left from earlier calls is
        // hidden whenever the top view is absent or not shown.
        val guard: View? = host.statusGuard;
        if (guard != null) {
            guard.visibility = if (showGuard) View.VISIBLE else View.GONE;
        }
        // A new insets object is built only when the top changed, e.g. top 63 consumed to 0 gives
        // left, 0, right, bottom; otherwise the original object passes through.
        return InsetsSupport.applyInsets(
            view,
            if (originalTop != consumedTop) insets.replaceInsets(
                insets.leftInset(), consumedTop, insets.rightInset(), insets.bottomInset(),
            ) else insets
        )
    }

    /**
     * Page selection and scroll events are accepted but not acted on.
     */
    override fun onPositionSelected(position: Int) {
    }

    override fun onPositionScrolled(position: Int, offset: Float) {
    }

    /**
     * Each range callback passes its arguments unchanged to the ListForwarder delegate's adapter,
     * so positions must already be in that adapter's terms.
     */
    override fun onInserted(position: Int, count: Int) {
        (this.delegate as ListForwarder).adapter.notifyRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        (this.delegate as ListForwarder).adapter.notifyRangeRemoved(position, count);
    }

    override fun onMoved(from: Int, to: Int) {
        (this.delegate as ListForwarder).adapter.notifyMoved(from, to);
    }

    override fun onChanged(position: Int, count: Int) {
        (this.delegate as ListForwarder).adapter.notifyRangeChanged(position, count);
    }

    /**
     * Each completion counts the latch down once. Threads waiting on it are released when the
     * count reaches zero, and completions past zero have no further effect.
     */
    override fun onComplete(task: TaskResult) {
        (this.delegate as CountDownLatch).countDown();
    }

    /**
     * Appends to the ArrayList delegate, so it needs the capacity constructor or an ArrayList
     * passed in.
     */
    fun add2(element: Any?) {
        (this.delegate as ArrayList<Any?>).add(element);
    }

    /**
     * Only a true selected value reaches the SelectionState; false leaves the selection as it is.
     */
    fun setVisibleOrHide(index: Int, selected: Boolean) {
        val selection = this.delegate as SelectionState;

        if (selected) {
            selection.select(index)
        }
    }

    // Adds the elements of an array, collection, iterable or iterator to the delegate list.
    fun addAllSpread(value: Any?) {
        // A null value means nothing to add and is not an error.
        if (value == null)
            return

        val list = this.delegate as ArrayList<Any?>;

        // Arrays grow the list once before copying, and an empty array is skipped entirely.
        if (value is Array<*>) {
            if (value.isNotEmpty()) {
                list.ensureCapacity(list.size + value.size);
                Collections.addAll(list, *value);
            }
        } else if (value is Collection<*>) {
            list.addAll(value);
        } else if (value is Iterable<*>) {
            for (element in value) {
                list.add(element)
            }
        } else {
            // Anything that is not an array, collection, iterable or iterator, such as a Map or a
            // String, is rejected with UnsupportedOperationException naming its class.
            if (value !is Iterator<*>) {
                throw UnsupportedOperationException(
                    "Don't know how to spread " +
                            value.javaClass.toString()
                )
            }

            // Draining consumes the iterator, so the caller cannot reuse it afterwards.
            while (value.hasNext()) {
                list.add(value.next())
            }
        }
    }

    fun obtainEvent(
        userId: String, loggedInUserId: String, payload: String?, contentId: String?,
        eventType: EventType?, sessionId: String?, layoutType: String?, actionType: ActionType,
        placement: String?, position: Int
    ): EventRecord {
        // A queued record is reused from the LinkedList delegate when one exists, and a fresh one
        // is allocated when the pool is empty; this method never puts records back.
        val linePool = this.delegate as LinkedList<EventRecord>;
        var event: EventRecord? = linePool.pollFirst()
        if (event == null) {
            event = EventRecord()
        }
        // Every field is overwritten, with attributes and extras set to null and the timestamp
        // taken now, so nothing from a record's earlier use survives.
        event.userId = userId
        event.loggedInUserId = loggedInUserId
        event.payload = payload
        event.contentId = contentId
        event.eventType = eventType
        event.sessionId = sessionId
        event.layoutType = layoutType
        event.actionType = actionType
        event.attributes = null
        event.timestamp = System.currentTimeMillis()
        event.placement = placement
        event.position = position
        event.extras = null

        return event;
    }

    fun reportAudioSinkError(exception: Exception) {
        LogUtil.error(
            "MediaCodecAudioRenderer",
            "Audio sink error", exception
        )

        // The error is delivered as a task posted to the ServiceProxy events handler, so it runs
        // later on that handler's thread; with no handler, only the log entry remains.
        val state: ProxyState = (this.delegate as ServiceProxy).events;
        val handler: Handler? = state.handler;
        if (handler != null) {
            handler.post(ProxyTask(state, exception, 1));
        }
    }

    fun removeChildAt(index: Int) {
        // The child is told it is detached and its animation is cleared before removal;
        // removeViewAt still runs when no child exists at the index.
        val recyclerView: RecyclerView = delegate as RecyclerView;
        val child: View? = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }
}
