package imecompat

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** The platform's InputContentInfo (API 25 and later) behind an IME's committed content. */
class InputContentImpl(private val info: InputContentInfo) {
    fun getContentUri(): Uri = info.contentUri

    fun getDescription(): ClipDescription = info.description

    fun getLinkUri(): Uri? = info.linkUri

    fun getInputContentInfo(): Any = info

    /** Asks for read access to the content URI; throws when the IME's grant is gone. */
    fun requestPermission() = info.requestPermission()
}
