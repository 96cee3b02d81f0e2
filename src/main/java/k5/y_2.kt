package k5

import android.media.MediaDrmException
import g5.DrmEventListener
import j5.ProvisionResponse

/** A DRM engine: sessions, key requests and responses, provisioning and decryption. */
interface y_2 {
    @Throws(MediaDrmException::class)
    fun openSession(): ByteArray

    fun closeSession(scope: ByteArray)

    fun createKeyRequest(scope: ByteArray, init: List<*>, type: Int, optionalParameters: HashMap<*, *>): v_2

    fun applyKeyResponse(scope: ByteArray, response: ByteArray)

    fun restoreSession(scope: String, response: ByteArray): Boolean

    fun removeKeys(scope: ByteArray)

    fun queryKeyStatus(scope: ByteArray): Map<*, *>

    fun parseProvision(response: ByteArray): ProvisionResponse

    fun decryptData(keyId: ByteArray, data: ByteArray): ByteArray

    fun getPropertyBag(): PropertyBag

    fun provideListener(sessionId: ByteArray, listener: DrmEventListener)

    fun release()
}
