// Stands in for the GIF SDK's GPHVideoPlayerView: a frame whose view binding holds its controls.
package com.giphy.sdk.ui.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class GPHVideoPlayerView(context: Context) : FrameLayout(context) {
    @JvmField val viewBinding = Binding(GPHVideoControls(context))

    init {
        addView(viewBinding.controls)
    }

    class Binding(@JvmField val controls: View)
}
