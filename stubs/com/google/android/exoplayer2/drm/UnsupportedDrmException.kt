// Stands in for ExoPlayer's UnsupportedDrmException, with its reason (1 unsupported scheme, 2 instantiation error).
package com.google.android.exoplayer2.drm

class UnsupportedDrmException(@JvmField val reason: Int) : Exception("DRM unsupported, reason $reason")
