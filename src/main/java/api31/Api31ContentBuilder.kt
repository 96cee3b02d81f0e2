/*
 * Adapts the platform ContentInfo.Builder to the ContentBuilder interface by forwarding the link
 * URI and extras; build returns the ContentInfo typed as Any.
 */
package api31

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import viewcontent.ContentBuilder

/** Builds the platform's ContentInfo (API 31 and later) from a clip and its source. */
class Api31ContentBuilder(clip: ClipData, source: Int) : ContentBuilder {
    /**
     * The clip and source are fixed here; only the link and extras change later.
     */
    private val builder = ContentInfo.Builder(clip, source)

    override fun setLinkUri(uri: Uri?) {
        builder.setLinkUri(uri)
    }

    override fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    override fun build(): Any = builder.build()
}
