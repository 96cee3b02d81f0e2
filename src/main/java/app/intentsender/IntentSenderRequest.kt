/*
 * Carries an IntentSender with an optional fill-in Intent, a request code and flags across a
 * Parcel, written in exactly that order, which CREATOR must read back identically.
 */
package app.intentsender

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelableCreatorFactory

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val requestCode: Int,
    val flags: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        // this.flags is the stored value; the flags parameter only controls how the parcelables
        // are written.
        dest.writeInt(this.flags)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(27);
    }
}
