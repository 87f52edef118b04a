/*
 * Turns decrypted JSON into a Token by reading a nested header object and two top-level fields.
 * The JSON key names are decoded once by the companion when the class initialises. parse throws
 * JSONException when the nested object is missing, or when its id, version, algorithm or the
 * signature is missing or of the wrong type.
 */
package jwe

import org.json.JSONObject

class TokenParser {
    companion object {
        lateinit var messageTag: String
        lateinit var versionKey: String
        lateinit var keyIdKey: String
        lateinit var jsonParamName: String
        lateinit var signatureKey: String
        lateinit var keyObjectName: String
        lateinit var algorithmKey: String
        lateinit var dataKey: String

        init {
            initStrings(false)
        }

        /**
         * The companion init runs this before parse can read any key name, since reading an unset
         * lateinit would throw.
         */
        fun initStrings(force: Boolean = false) {
            if (force) initStrings()

            messageTag = Token.decodeString("")

            versionKey = Token.decodeString("")

            keyIdKey = Token.decodeString("")

            jsonParamName = Token.decodeString("")

            signatureKey = Token.decodeString("")

            keyObjectName = Token.decodeString("")

            algorithmKey = Token.decodeString("")

            dataKey = Token.decodeString("")
        }
    }

    fun parse(json: JSONObject): Token {
        val headerJson = json.getJSONObject(keyObjectName)

        val header = KeyHeader(
            headerJson.getString(keyIdKey),
            headerJson.getInt(versionKey),
            headerJson.getString(algorithmKey)
        )

        return Token(
            header,
            json.optString(dataKey, ""),
            json.getString(signatureKey)
        )
    }
}
