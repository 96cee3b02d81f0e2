// Stands in for the GIPHY SDK's analytics event types.
package com.giphy.sdk.analytics.models.enums

enum class EventType { GIF_SEARCH, GIF_TRENDING }
