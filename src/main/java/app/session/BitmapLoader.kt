/*
 * Fetches and decodes the image, then scales it with filtering to the platform's large-icon size.
 * A network failure and data that cannot be decoded both give null.
 */
package app.session

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.nordebex.app.service.FcmService
import java.io.IOException
import java.net.URL

/** Downloads an image at the size of a notification's large icon; null when it can't be had. */
fun loadBitmap(url: URL, service: FcmService): Bitmap? {
    val bitmap = try { url.openStream().use(BitmapFactory::decodeStream) } catch (e: IOException) { null } ?: return null
    val res = service.resources
    return Bitmap.createScaledBitmap(bitmap, res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
        res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height), true)
}
