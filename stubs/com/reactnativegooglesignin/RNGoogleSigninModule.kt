// Stands in for react-native-google-signin's module: it holds the sign-in client and keeps the
// outcome of a sign-in task as its JS promise would get it: the user, or the error's status code.
package com.reactnativegooglesignin

import auth.SignInClient
import com.google.android.gms.common.api.ApiException
import taskapi.Task

class RNGoogleSigninModule(@JvmField val _apiClient: SignInClient) {
    @JvmField var user: Any? = null
    @JvmField var errorCode = 0

    fun handleSignInTaskResult(task: Task) {
        val error = task.exception
        if (error == null) user = task.result else errorCode = (error as? ApiException)?.statusCode ?: 8
    }
}
