package framestore

import android.graphics.Bitmap

/** Decoded frames by frame number; clearing recycles their bitmaps. */
class FrameStore : HashMap<Int, Bitmap>() {
    override fun clear() {
        values.forEach { it.recycle() }
        super.clear()
    }
}
