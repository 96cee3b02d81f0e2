// Stands in for Play services' result receiver (a binder callback taking a Bundle) under its shrunk
// name: it keeps each bundle it is handed, a null one included.
package com.google.android.gms.internal.measurement

import android.os.Bundle

open class Y_2 {
    val results = ArrayList<Bundle?>()

    open fun g(result: Bundle?) {
        results.add(result)
    }
}
