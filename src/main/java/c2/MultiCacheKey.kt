package c2

/** A key made of several keys. */
class MultiCacheKey(@JvmField val keys: List<CacheKey>) : CacheKey(keys.joinToString(",") { it.keyString() })
