package r1

/** The reusable lookup key of the font assets; kind tells which one. */
class FontAssetKey(val kind: Int)
