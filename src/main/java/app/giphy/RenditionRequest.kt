package app.giphy

import com.giphy.sdk.core.models.enums.RenditionType

/** A rendition to request and what to do when it is already loaded. */
class RenditionRequest(
    val type: RenditionType,
    actionIfLoaded: Int,
)
{
    /**
     * Fixed at construction from the constructor argument; never reassigned.
     */
    val actionIfLoaded: Int
    init {
        this.actionIfLoaded = actionIfLoaded;
    }
}
