package k5

/** The named properties of a DRM engine. */
class PropertyBag
