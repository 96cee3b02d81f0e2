/*
 * True only for the exact, case-sensitive type string emoji; a null type gives false.
 */
package mediautil

import com.giphy.sdk.core.models.Media

object MediaExtensions {
    @JvmStatic
    fun isEmoji(media: Media) = media.type == "emoji"
}
