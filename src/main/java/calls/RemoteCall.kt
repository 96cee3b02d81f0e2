package calls

/** A call to run on a remote service, with what it sends. */
class RemoteCall(val payload: Any?)
