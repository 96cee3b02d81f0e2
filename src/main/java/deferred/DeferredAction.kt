/*
 * Being a functional interface, the deferred work can be given as a lambda.
 */
package deferred

/** Work put off until MainThreadRunnable(this, 17) runs on the main thread. */
fun interface DeferredAction {
    fun perform()
}
