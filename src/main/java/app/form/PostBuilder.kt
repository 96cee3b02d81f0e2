/*
 * Wraps FormBody.Builder and swaps the argument order before adding each field.
 */
package app.form

import okhttp3.FormBody

/** Collects the fields of a form POST; add takes the value first, then the field name. */
class PostBuilder {
    val a = FormBody.Builder()

    fun add(value: String, name: String) {
        a.add(name, value)
    }
}
