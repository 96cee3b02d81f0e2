// Stands in for the GIF SDK's Media: an id, whether it is a sticker, and its type ("gif", "emoji", ...).
package com.giphy.sdk.core.models

class Media(@JvmField val id: String, @JvmField val isSticker: Boolean, @JvmField val type: String?)
