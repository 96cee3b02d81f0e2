/*
 * Wraps a ServiceProxy as an AnyClient and hands it back untyped through getService.
 */
package services

import clients.AnyClient

/** A client connected to a service; getService gives the proxy to call it through. */
class ServiceClient(private val service: ServiceProxy) : AnyClient {
    fun getService(): Any = service
}
