/*
 * Parcelable that holds a name and an int of flags; writeToParcel writes the name first, then the
 * flags, so a reader must read them back in that order.
 */
package params

import android.os.Parcel
import android.os.Parcelable

/** The parameters of a remote request, written into the call's parcel. */
class RequestParams(val name: String, val flags: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // this.flags is the stored value; the plain name flags would refer to the parcel-writing
        // parameter that shadows it.
        dest.writeInt(this.flags)
    }

    override fun describeContents() = 0
}
