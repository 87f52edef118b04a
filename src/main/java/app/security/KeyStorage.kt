/*
 * Returns a passphrase for keyName: either the key read from AgentContract's storage, or a new
 * random 32-byte key that is encoded, stored if possible and returned.
 */
package app.security

import android.content.Context
import app.config4.AgentContract
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.HandleCompanion
import com.netflix.mediaclient.util.ItemAdapters
import java.security.SecureRandom

class KeyStorage(
    val context: Context,
    val keyName: String,
) {
    private val helper by lazy {
        ItemAdapters(context)
    }

    fun passphrase(): CharArray {
        val existing = storedKey()
        // A null key, or one that ConnectivityUtils.isEmpty flags, falls through to making a new
        // key.
        if (existing != null && !ConnectivityUtils.isEmpty(existing)) return existing.toCharArray()
        // No usable key is stored: create a random one and try to store it.
        val newKeyBytes = ByteArray(32).also { SecureRandom.getInstanceStrong().nextBytes(it) }
        val newKey = HandleCompanion.encode(newKeyBytes)
        // A failed write is only logged and the new key is still returned, so a later call finds
        // no stored key and makes a different one.
        runCatching { AgentContract.support.storage.write(keyName, newKey) }
            .onFailure {
                Log.logExceptionFormat(KeyStorageProvider.decode(""), it, KeyStorageProvider.decode(""))
            }
        return newKey.toCharArray()
    }

    /**
     * A read failure is logged and gives null, which passphrase treats as no stored key.
     */
    fun storedKey(): String? =
        runCatching { AgentContract.support.storage.read(keyName) }
            .onFailure {
                Log.logExceptionFormat(KeyStorageProvider.decode(""), it, KeyStorageProvider.decode(""))
            }
            .getOrNull()

    companion object
}
