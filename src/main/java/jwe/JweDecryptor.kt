/*
 * Decrypts a five-part compact token with GCM authenticated decryption. The string is split, and
 * the IV, ciphertext and tag segments are base64-decoded. The first segment is fed in as
 * additional authenticated data, and the resulting JSON plaintext goes to the shared TokenParser.
 * Callers reach the private decrypt only through the DECRYPT function value.
 */
package jwe

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import unnamed.StringTable

object JweDecryptor {

    private fun decodeBytes(string: ByteString?): ByteArray {
        // Turns okio's null for an unparsable segment into an IllegalArgumentException.
        return string?.toByteArray() ?: throw IllegalArgumentException(
            Token.decodeString("")
        )
    }

    private fun decrypt(
        tokenString: String,
        secretKey: Key
    ) : Token {
        val items = tokenString.split(StringTable.getString(6))

        // The second segment is never read, but a token needs five or more parts to pass this
        // check.
        if (items.size < 5) throw IllegalArgumentException(
            Token.decodeString("")
        )

        val encHeader = items[0].toByteArray(Charsets.UTF_8)
        val iv = decodeBytes(items[2].decodeBase64())
        val cipherText = decodeBytes(items[3].decodeBase64())
        val authTag = decodeBytes(items[4].decodeBase64())

        val jarJar = Cipher.getInstance(Token.decodeString(""))

        jarJar.init(
            Cipher.DECRYPT_MODE,
            secretKey,
            GCMParameterSpec(128, iv)
        )
        // The AAD must be given before doFinal, and any change to the header text makes the tag
        // check fail.
        jarJar.updateAAD(encHeader)
        // The JCE GCM cipher expects the tag appended to the ciphertext, and a mismatch makes
        // doFinal throw AEADBadTagException.
        val decryptedBytes = jarJar.doFinal(cipherText + authTag)
        val json = JSONObject(decryptedBytes.decodeToString())
        return Token.parser.parse(json)
    }

    val DECRYPT: (String, Key) -> Token = ::decrypt
}
