// Stands in for ExoPlayer's UnsupportedDrmException: g is the reason (1 unsupported scheme, 2 instantiation error).
package com.google.android.exoplayer2.drm

class UnsupportedDrmException(@JvmField val g: Int) : Exception("DRM unsupported, reason $g")
