/*
 * Adapts a TaskRunner to TaskListener: when the task completes, the runner's target must be the
 * sign-in module, or the cast throws.
 */
package signinbridge

import app.permission.TaskRunner
import com.reactnativegooglesignin.RNGoogleSigninModule
import taskapi.Task
import taskapi.TaskListener

/** Kind 1: hands the finished silent sign-in task of TaskRunner kind 1 to its sign-in module. */
class SignInTaskCallback(val runner: TaskRunner, val kind: Int) : TaskListener {
    override fun onComplete(task: Task) {
        (runner.target as RNGoogleSigninModule).handleSignInTaskResult(task)
    }
}
