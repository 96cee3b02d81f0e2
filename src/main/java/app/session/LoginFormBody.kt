package app.session

import app.form.PostBuilder

class LoginFormBody(
    private val loginId: String,
    private val password: String
) : (PostBuilder) -> Unit {

    /**
     * Values come before field names; remember is always sent as "on".
     */
    override fun invoke(b: PostBuilder) {
        b.add(loginId, "email")
        b.add(password, "password")
        b.add("on", "remember")
    }
}
