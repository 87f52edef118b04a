/*
 * Decrypts a compact JWE string with AES-GCM using the given key, then parses the decrypted JSON
 * into GameData. The object can be called as a function of (String, Key).
 */
package com.netflix.nfgsdk.internal.h

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import unnamed.StringDecoder

internal object JweDecryptor : (String, Key) -> GameData {
    override operator fun invoke(keyEncrypted: String, decrypter: Key): GameData {
        // Compact JWE: header.encryptedKey.iv.ciphertext.tag
        val parts = keyEncrypted.split(".")

        // Inputs with fewer than five dot-separated parts are rejected. Any parts after the fifth
        // are ignored.
        if (parts.size < 5) throw IllegalArgumentException("JWE encrypted key is malformed")

        val requireBase64 = { decoded: ByteString? ->
            decoded?.toByteArray() ?: throw IllegalArgumentException(StringDecoder.decode(9366))
        }

        // The header is authenticated in its encoded form, not decoded. Part 1 is never read, so
        // the supplied key decrypts the content directly.
        val data = parts[0].toByteArray()
        val iv = requireBase64(parts[2].decodeBase64())
        val cipher = requireBase64(parts[3].decodeBase64())
        val tag = requireBase64(parts[4].decodeBase64())

        val cipherParams = Cipher.getInstance("AES/GCM/NoPadding")
        // 128 is the tag length in bits.
        val gcmParams = GCMParameterSpec(128, iv)

        cipherParams.init(Cipher.DECRYPT_MODE, decrypter, gcmParams)
        cipherParams.updateAAD(data)
        // Java's GCM expects the tag appended to the ciphertext. doFinal throws
        // AEADBadTagException if the header, ciphertext or tag fails authentication.
        val decrypted = cipherParams.doFinal(cipher + tag)

        // The plaintext bytes are decoded as UTF-8 before parsing.
        return GameData.parse(JSONObject(decrypted.decodeToString()))
    }

}
