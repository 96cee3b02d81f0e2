// Stands in for the measurement library's feature flags (Play services, not served): a flag gives
// its default until a value is set on it. Each flag set's loader gives the set once it is loaded.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class MeasurementFlag(private val default: Any) {
    @Volatile private var value: Any? = null

    fun set(value: Any) {
        this.value = value
    }

    fun get(): Any = value ?: default
}

object FlagSet1 { @JvmField val flag = MeasurementFlag(false) }

object FlagSet2 { @JvmField val flag = MeasurementFlag(true) }

object FlagSet3 {
    @JvmField val flag1 = MeasurementFlag(100L)
    @JvmField val flag2 = MeasurementFlag(60_000L)
    @JvmField val flag3 = MeasurementFlag(1000L)
    @JvmField val flag4 = MeasurementFlag(86_400_000L)
    @JvmField val flag5 = MeasurementFlag("")
    @JvmField val flag6 = MeasurementFlag(false)
}

object FlagSet4 { @JvmField val flag = MeasurementFlag(false) }

object FlagSet5 { @JvmField val flag = MeasurementFlag(true) }

object FlagSet1Loader { @JvmField val supplier = Supplier { FlagSet1 } }

object FlagSet2Loader { @JvmField val supplier = Supplier { FlagSet2 } }

object FlagSet3Loader { @JvmField val supplier = Supplier { FlagSet3 } }

object FlagSet4Loader { @JvmField val supplier = Supplier { FlagSet4 } }

object FlagSet5Loader { @JvmField val supplier = Supplier { FlagSet5 } }

/**
 * The flag values read from their content provider: the cached values, dropped (and
 * onCacheCleared run) under cacheLock when the provider's content changes; the listeners told of
 * a change.
 */
class FlagContentLoader(@JvmField val onCacheCleared: Runnable) {
    @JvmField val cacheLock = Any()
    @Volatile @JvmField var cachedFlags: Map<String, String>? = null
    @JvmField val listeners = ArrayList<Any>()
}
