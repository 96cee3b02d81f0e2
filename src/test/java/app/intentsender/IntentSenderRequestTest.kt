/*
 * Round-trips an IntentSenderRequest through a Parcel and checks that the sender, fill-in intent,
 * request code and flags survive. describeContents is expected to be 0.
 */
package app.intentsender

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentSenderRequestTest {
    @Test fun parcel() {
        val parcel = Parcel.obtain()
        parcel.writeStrongBinder(Binder())
        // The sender is built by reading back a parcel that holds a fresh binder. The same parcel
        // is rewound before every read and reused for the request.
        parcel.setDataPosition(0)
        val sender = IntentSender.CREATOR.createFromParcel(parcel)
        parcel.setDataPosition(0)
        IntentSenderRequest(sender, Intent("fill"), 7, 3).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = IntentSenderRequest.CREATOR.createFromParcel(parcel) as IntentSenderRequest
        assertEquals(sender, copy.intentSender)
        assertEquals("fill", copy.intent!!.action)
        assertEquals(7, copy.requestCode)
        assertEquals(3, copy.flags)
        assertEquals(0, copy.describeContents())
    }
}
