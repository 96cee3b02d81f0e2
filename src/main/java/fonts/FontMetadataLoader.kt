package fonts

import android.content.Context
import android.net.Uri
import emoji.ResultKt
import java.util.concurrent.Executor

interface MetadataLoader {
    fun load(callback: ResultKt)
}

/** Reads the emoji font metadata from a font provider on the executor set before load(). */
class FontMetadataLoader(private val context: Context, private val uri: Uri) : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(callback: ResultKt) {
        synchronized(lock) { executor }!!.execute {
            try {
                callback.onLoaded(context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
            } catch (e: Exception) {
                callback.onFailed(e)
            }
        }
    }
}
