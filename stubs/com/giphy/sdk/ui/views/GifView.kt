// Stands in for the GIF SDK's GifView: U its media, H the placeholder, O shows progress, P a sticker
// backdrop, S the image's scale type, R loaded, I the load step; g() loads U; h(...) takes a loaded
// image (R set, its animation started); gifCallback is told of loads.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.giphy2.GifCallback
import com.giphy.sdk.core.models.Media
import drawee.DraweeHierarchy

open class GifView(context: Context) : ImageView(context) {
    @JvmField var U: Media? = null
    @JvmField var H: Drawable? = null
    @JvmField var O = false
    @JvmField var P = false
    @JvmField var S: ScaleType? = null
    @JvmField var R = false
    @JvmField var I = 0
    var progressDrawable: Drawable? = null
    val hierarchy = DraweeHierarchy(4)
    var gifCallback: GifCallback? = null

    fun g() {
        contentDescription = U?.id
    }

    fun h(id: String?, imageInfo: f3.e_2?, animatable: Animatable?) {
        R = true
        animatable?.start()
    }
}
