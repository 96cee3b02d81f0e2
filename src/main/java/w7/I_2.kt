package w7

import collect.AnalyticsLogger
import collect.ListBuilder as CollectListBuilder

/** The immutable list and its builder are collect's, under the names the layout code uses. */
typealias I_2 = AnalyticsLogger
typealias ListMap = AnalyticsLogger
typealias ListBuilder = CollectListBuilder
