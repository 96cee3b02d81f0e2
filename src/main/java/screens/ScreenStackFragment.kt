/*
 * findScreenView returns the view given at construction, which may be null.
 */
package screens

import android.view.View

/** One screen of a stack, with its view once it has one. */
class ScreenStackFragment(private val screenView: View?) {
    fun findScreenView() = screenView
}
