/*
 * Builds content for a view and delivers it. On API 31 and later, a platform ContentInfo goes to
 * the view's own receive path. The legacy builder instead carries the clip, source, link and
 * extras in public fields, and build hands back the builder itself.
 */
package viewcontent

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

/** Builds the content handed to a view: a clip with its source, link and extras. */
interface ContentBuilder {
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): Any
}

/** The content before API 31, which has no ContentInfo: the builder itself carries it. */
class LegacyContentBuilder : ContentBuilder {
    /**
     * Clip and source have no setters in the interface, so callers write these fields directly.
     */
    @JvmField var clip: ClipData? = null
    @JvmField var source = 0
    @JvmField var link: Uri? = null
    @JvmField var extraData: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        link = uri
    }

    override fun setExtras(extras: Bundle?) {
        extraData = extras
    }

    /**
     * The built content is this same object, so any setter called after build still changes it.
     */
    override fun build(): Any = this
}

/**
 * Content that is not a ContentInfo, such as a LegacyContentBuilder, comes back unchanged, meaning
 * the view took none of it.
 */
object ViewSupport {
    /**
     * Hands the content to the view; returns what the view did not take, null when it took all.
     * Views before API 31 have no way to take content, so they give it all back.
     */
    @JvmStatic
    fun performReceiveContent(view: View, content: Any): Any? =
        if (content is ContentInfo) view.performReceiveContent(content) else content
}
