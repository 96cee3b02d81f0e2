/*
 * Finds the emoji font provider and builds a configuration that loads metadata from it through a
 * content URI.
 */
package emoji

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import fonts.FontMetadataLoader
import fonts.MetadataLoader

/** The emoji configuration: where its metadata is loaded from. */
class EmojiConfigs(val metadataLoader: MetadataLoader) {
    companion object {
        /** Uses the system's emoji font provider, or returns null when the device has none. */
        fun create(context: Context): EmojiConfigs? {
            val provider = context.packageManager
                .queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
                .firstOrNull { it.providerInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 }
                ?: return null
            return EmojiConfigs(FontMetadataLoader(context, Uri.parse("content://" + provider.providerInfo.authority)))
        }
    }
}
