/*
 * One Parcelable.Creator serving several parcelable classes, choosing what to build by the kind
 * given at construction; only kind 27 is handled.
 */
package creators

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.intentsender.IntentSenderRequest

/** Parcelable.Creator for the parcelable classes, chosen by kind. */
class ParcelableCreatorFactory(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Reads must follow the parcel's write order: a required IntentSender, an optional Intent,
        // then two ints; any other kind throws IllegalArgumentException.
        27 -> IntentSenderRequest(
            source.readParcelable(IntentSender::class.java.classLoader)!!,
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
        else -> throw IllegalArgumentException("no parcelable of kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
