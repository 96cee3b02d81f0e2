package clients

/** Any API client a remote call can be run on. */
interface AnyClient
