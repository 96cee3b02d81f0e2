// Stands in for the GIF SDK's GPHVideoPlayerView: a frame whose view binding J holds its controls in k.
package com.giphy.sdk.ui.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class GPHVideoPlayerView(context: Context) : FrameLayout(context) {
    @JvmField val J = Binding(GPHVideoControls(context))

    init {
        addView(J.k)
    }

    class Binding(@JvmField val k: View)
}
