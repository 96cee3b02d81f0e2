package L2

/** The bitmap pool frames are taken from. */
class BitmapPool
