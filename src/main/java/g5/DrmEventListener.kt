package g5

/** Told of a DRM session's events. */
interface DrmEventListener
