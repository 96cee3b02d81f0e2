// Stands in for the GIF SDK's RenditionType: which rendition of a media to load.
package com.giphy.sdk.core.models.enums

enum class RenditionType { original, fixedWidth, preview }
