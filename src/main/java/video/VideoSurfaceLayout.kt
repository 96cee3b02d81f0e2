package video

import android.content.Context
import android.widget.FrameLayout

/** The frame the video surface sits in. */
class VideoSurfaceLayout(context: Context) : FrameLayout(context)
