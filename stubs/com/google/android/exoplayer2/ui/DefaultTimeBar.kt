// Stands in for ExoPlayer UI's DefaultTimeBar: a bar that shows the position it is set to.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.view.View

class DefaultTimeBar(context: Context) : View(context) {
    @JvmField var position = 0L

    fun setPosition(position: Long) {
        this.position = position
        invalidate()
    }
}
