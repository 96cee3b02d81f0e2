// Stands in for the GIF SDK's GPHVideoControls: a frame whose view binding holds its time bar.
package com.giphy.sdk.ui.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar

class GPHVideoControls(context: Context) : FrameLayout(context) {
    @JvmField val viewBinding = Binding(DefaultTimeBar(context))

    init {
        addView(viewBinding.timeBar)
    }

    class Binding(@JvmField val timeBar: View)
}
