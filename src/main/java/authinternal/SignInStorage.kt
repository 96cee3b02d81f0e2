/*
 * One lazily created, process-wide store. save sets the account and the options together under the
 * instance's lock, and getInstance also creates the store under a lock.
 */
package authinternal

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** The last sign-in on this device: its options and account. */
class SignInStorage private constructor() {
    var savedOptions: GoogleSignInOptions? = null
    private var account: GoogleSignInAccount? = null

    /**
     * Takes the same lock as save, so this read sees a save made on another thread.
     */
    fun getSavedAccount() = synchronized(this) { account }

    @Synchronized
    fun save(account: GoogleSignInAccount, options: GoogleSignInOptions) {
        this.account = account
        savedOptions = options
    }

    companion object {
        private var instance: SignInStorage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: SignInStorage().also { instance = it }
    }
}
