/*
 * Entry point that picks a decryptor by key id and runs it with a fixed secret key. decodeToken
 * base64-decodes only the first segment to read the header JSON, then looks up its key id in
 * decryptors. It builds a SecretKeySpec from encodedKey and passes the whole token string on, so
 * the chosen decryptor splits it again.
 */
package jwe

import java.security.Key
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import unnamed.StringTable

object TokenDecoder {

    const val BLOCK_SIZE = 8;
    /**
     * Used when the header has no key id field or that field cannot be read as a number.
     */
    private const val defaultId = 1L

    private val encodedKey = Token.decodeString("")

    /**
     * Insertion-ordered, so the error message lists ids in registration order; only id 1 is
     * registered.
     */
    private val decryptors: MutableMap<Long, (String, Key) -> Token> = linkedMapOf(
        1L to JweDecryptor.DECRYPT
    )

    @JvmStatic
    fun decodeToken(encryptedJWT: String) : Token {
        val items = encryptedJWT.split(StringTable.getString(6))
        val headerDecoded = items[0]
            .decodeBase64()?.toByteArray().let {
                // An unparsable header segment leaves null here, so the !! throws
                // NullPointerException before the blank check runs.
                String(it!!, Charsets.UTF_8)
            }.let {
                if (it.isBlank()) throw IllegalArgumentException(
                    Token.decodeString("")
                )

                JSONObject(it)
            }

        val keyId = headerDecoded.optLong(
            Token.decodeString(""), defaultId
        )

        val decryptor = decryptors[keyId] ?: throw IllegalArgumentException(
            StringBuilder(
                Token.decodeString("")
            ).append(keyId)
            .append(Token.decodeString(""))
            .append(decryptors.keys.joinToString(
                separator = StringTable.getString(2047),
                postfix = StringTable.getString(6)
            )).toString()
        )

        // The key is decoded and wrapped again on every call.
        val key = encodedKey.decodeBase64()?.toByteArray().let {
            SecretKeySpec(
                it!!,
                Token.decodeString(StringTable.getString(2838))
            )
        }

        return decryptor(encryptedJWT, key)
    }
}
