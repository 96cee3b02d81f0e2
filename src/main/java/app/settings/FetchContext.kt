package app.settings

/** The network fetch producer's callback for one fetch: the state of the fetch it reports on. */
class FetchContext(@JvmField val fetchState: Any)
