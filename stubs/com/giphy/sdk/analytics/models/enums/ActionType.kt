// Stands in for the GIPHY SDK's analytics action types.
package com.giphy.sdk.analytics.models.enums

enum class ActionType { SEEN, CLICK, SENT }
