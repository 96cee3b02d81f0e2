/*
 * A form body that adds nothing, passed for the logout POST.
 */
package app.session

import app.form.PostBuilder

class EmptyPostBody : (PostBuilder) -> Unit {

    override fun invoke(builder: PostBuilder) {}
}
