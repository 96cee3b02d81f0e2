/*
 * Loads a bitmap from the URL on the IO dispatcher. If a bitmap comes back, it is handed to the
 * stored callback and that callback is returned. A null bitmap yields null.
 */
package app.session

import android.graphics.Bitmap
import notifications.ImageCallback
import com.nordebex.app.service.FcmService
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvatarFetcher(
    private val url: String,
    private val service: FcmService,
    private val cb: ImageCallback
) {

    suspend fun fetch(): ImageCallback? {
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            loadBitmap(URL(url), service)
        }
        return if (bitmap != null) {
            cb.onImageLoaded(bitmap)
            cb
        } else {
            null
        }
    }
}
