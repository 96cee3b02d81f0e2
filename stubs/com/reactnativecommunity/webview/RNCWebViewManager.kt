// Stand-in for react-native-webview's view manager and its chrome client, which asks for the
// permissions a page wants and keeps the ones granted.
package com.reactnativecommunity.webview

class RNCWebViewManager {
    class RNCWebChromeClient {
        val pendingPermissions = ArrayList<String>()
        val grantedPermissions = ArrayList<String>()

        companion object {
            /** The answer to the client's request: true once no permission is left pending. */
            @JvmStatic
            fun onRequestPermissionsResult(
                client: RNCWebChromeClient, code: Int, permissions: Array<String>?, grants: IntArray?,
            ): Boolean {
                permissions?.forEachIndexed { i, permission ->
                    client.pendingPermissions.remove(permission)
                    if (grants?.getOrNull(i) == 0) client.grantedPermissions.add(permission)
                }
                return client.pendingPermissions.isEmpty()
            }
        }
    }
}
