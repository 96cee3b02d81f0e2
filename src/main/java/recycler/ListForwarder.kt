package recycler

/** Passes the list updates it gets on to [adapter]. */
class ListForwarder(@JvmField val adapter: RangeAdapter)
