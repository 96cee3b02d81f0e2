// Stands in for the GIF SDK's GifView: U its media, H the placeholder, O shows progress, P a sticker
// backdrop, S the image's scale type, R loaded, I the load step; g() loads U.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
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

    fun g() {
        contentDescription = U?.id
    }
}
