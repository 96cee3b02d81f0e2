// Stands in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime, an AAR): a Lifecycle of the
// served lifecycle-common whose state follows the events it is handed, told to its observers.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = ArrayList<LifecycleObserver>()
    private var state = State.INITIALIZED

    override val currentState: State
        get() = state

    override fun addObserver(observer: LifecycleObserver) {
        // Unlike androidx, sends no catch-up events bringing the new observer to the current
        // state.
        observers.add(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Event) {
        state = event.targetState
        observers.forEach { (it as? LifecycleEventObserver)?.onStateChanged(owner, event) }
    }
}
