// Stands in for Play services' result receiver (a binder callback taking a Bundle): it keeps each
// bundle it is handed, a null one included.
package com.google.android.gms.internal.measurement

import android.os.Bundle

open class BundleReceiver {
    val results = ArrayList<Bundle?>()

    open fun send(result: Bundle?) {
        results.add(result)
    }
}
