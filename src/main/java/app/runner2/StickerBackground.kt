package app.runner2

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** The backdrop a GifView shows behind a sticker's transparent parts when its background is on. */
val stickerBackground: Drawable = ColorDrawable(0xFFE6E6E6.toInt())
