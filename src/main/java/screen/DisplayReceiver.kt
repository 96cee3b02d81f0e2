/*
 * Single-method callback handed an Android Display, usable as a Kotlin lambda.
 */
package screen

import android.view.Display

fun interface DisplayReceiver {
    fun onDisplay(display: Display)
}
