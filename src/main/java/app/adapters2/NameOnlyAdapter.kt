/*
 * Converts a JSON object holding one required string field to TokenWrapper and back. StringAdapter
 * reads and writes the value under the single name in FIELD_NAMES.
 */
package app.adapters2

import app.graphql2.TokenWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter : Adapter<TokenWrapper> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenWrapper {
        var token: String? = null
        // Unlisted keys are skipped by selectName, and a repeated key overwrites token with the
        // later value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent field leaves token null, and !! then throws NullPointerException.
        return TokenWrapper(token!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TokenWrapper
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }

    const val VERSION = 8
}
