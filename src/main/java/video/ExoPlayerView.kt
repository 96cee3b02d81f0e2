/*
 * A FrameLayout that holds DRM settings and the state of player source setup.
 * buildDrmSessionManager checks scheme support before it creates a session source.
 * initializePlayerSource then records that session, which may be null when there is no DRM, and
 * marks the source ready.
 */
package video

import android.content.Context
import android.media.MediaDrm
import android.widget.FrameLayout
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import drmsession.DrmSessionSource
import java.util.UUID

/** A video view whose player source is built once its DRM session, if any, is set up. */
class ExoPlayerView(context: Context) : FrameLayout(context) {
    var drmUuid: UUID? = null
    var drmLicenseUrl: String? = null
    var drmLicenseHeaders: Array<String>? = null
    val eventEmitter = EventEmitter()
    var drmSession: DrmSessionSource? = null
    var sourceReady = false

    /** Throws UnsupportedDrmException with reason 1 when the device lacks the scheme. */
    fun buildDrmSessionManager(uuid: UUID, licenseUrl: String?, headers: Array<String>?, retryCount: Int): DrmSessionSource? {
        // The check comes before construction, so an unsupported scheme never yields a
        // DrmSessionSource.
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) throw UnsupportedDrmException(1)
        return DrmSessionSource(uuid, licenseUrl, headers)
    }

    fun initializePlayerSource(drm: DrmSessionSource?) {
        drmSession = drm
        sourceReady = true
    }

    /** The view's events; the last error stays readable. */
    class EventEmitter {
        var errorCode: String? = null
        var errorMessage: String? = null

        /**
         * Each call overwrites both fields, so only the latest error's code and message remain.
         */
        fun error(e: Exception, message: String?, code: String) {
            errorCode = code
            errorMessage = message
        }
    }
}
