// Stands in for the GIF SDK's GPHVideoControls: a frame whose view binding G holds its time bar in E.
package com.giphy.sdk.ui.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar

class GPHVideoControls(context: Context) : FrameLayout(context) {
    @JvmField val G = Binding(DefaultTimeBar(context))

    init {
        addView(G.E)
    }

    class Binding(@JvmField val E: View)
}
