package requests

/** Holds the request a remote call sends (null for none). */
class RequestWrapper(val request: Any?)
