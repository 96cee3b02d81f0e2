/*
 * Thin wrappers over AudioAttributes.Builder. The setters return the builder they are given, so
 * calls chain: newBuilder, then setContentType and setUsage, then build.
 */
package notifications

import android.media.AudioAttributes

/** Builds the AudioAttributes of a notification's sound. */
object AudioAttributesHelper {
    fun newBuilder() = AudioAttributes.Builder()
    fun setContentType(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder = builder.setContentType(contentType)
    fun setUsage(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)
    fun build(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}
