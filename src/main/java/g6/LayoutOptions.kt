package g6

/** Where an adaptive layout takes its bandwidth estimates from. */
open class LayoutOptions
