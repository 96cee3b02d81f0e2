/*
 * Fills the login form with the id as email, the password, and remember set to on.
 */
package app.session

import app.form.PostBuilder

class LoginFormBody(
    private val loginId: String,
    private val password: String
) : (PostBuilder) -> Unit {

    override fun invoke(form: PostBuilder) {
        form.add(loginId, "email")
        form.add(password, "password")
        form.add("on", "remember")
    }
}
