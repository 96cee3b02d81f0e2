// Stands in for the GIF SDK's GifView: its media, the placeholder, whether it shows progress and a
// sticker backdrop, the image's scale type, whether it loaded, the load step; loadCurrentStep() loads
// the media; onFinalImageSet(...) takes a loaded image (loaded set, its animation started);
// gifCallback is told of loads.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.giphy2.GifCallback
import com.giphy.sdk.core.models.Media
import drawee.DraweeHierarchy

open class GifView(context: Context) : ImageView(context) {
    @JvmField var media: Media? = null
    @JvmField var placeholderDrawable: Drawable? = null
    @JvmField var showProgress = false
    @JvmField var isBackgroundVisible = false
    @JvmField var imageScaleType: ScaleType? = null
    @JvmField var loaded = false
    @JvmField var stepIndex = 0
    var progressDrawable: Drawable? = null
    val hierarchy = DraweeHierarchy(4)
    var gifCallback: GifCallback? = null

    fun loadCurrentStep() {
        // Loads nothing and only sets the description to the media id, where the SDK fetches the
        // current step's image.
        contentDescription = media?.id
    }

    fun onFinalImageSet(id: String?, imageInfo: f3.ImageInfo?, animatable: Animatable?) {
        loaded = true
        animatable?.start()
    }
}
