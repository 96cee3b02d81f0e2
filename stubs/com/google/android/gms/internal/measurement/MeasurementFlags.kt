// Stands in for the measurement library's feature flags (Play services, not served): a flag gives
// its default until a value is set on it. The holders' r gives their flag set once it is loaded.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class MeasurementFlag(private val default: Any) {
    @Volatile private var value: Any? = null

    fun set(value: Any) {
        this.value = value
    }

    fun a(): Any = value ?: default
}

object y3_2 { @JvmField val b = MeasurementFlag(false) }

object b3_2 { @JvmField val a = MeasurementFlag(true) }

object a3_2 {
    @JvmField val W = MeasurementFlag(100L)
    @JvmField val z = MeasurementFlag(60_000L)
    @JvmField val m = MeasurementFlag(1000L)
    @JvmField val e = MeasurementFlag(86_400_000L)
    @JvmField val E = MeasurementFlag("")
    @JvmField val c = MeasurementFlag(false)
}

object z3_2 { @JvmField val b = MeasurementFlag(false) }

object W3_2 { @JvmField val a = MeasurementFlag(true) }

object w3_2 { @JvmField val r = Supplier { y3_2 } }

object Z2_2 { @JvmField val r = Supplier { b3_2 } }

object Y2_2 { @JvmField val r = Supplier { a3_2 } }

object x3_2 { @JvmField val r = Supplier { z3_2 } }

object U3_2 { @JvmField val r = Supplier { W3_2 } }

/**
 * The flag values read from their content provider: B the cached values, dropped (and y run)
 * under lock A when the provider's content changes; C the listeners told of a change.
 */
class K1_2(@JvmField val y: Runnable) {
    @JvmField val A = Any()
    @Volatile @JvmField var B: Map<String, String>? = null
    @JvmField val C = ArrayList<Any>()
}
