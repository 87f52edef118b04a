/*
 * Reads and writes an AuthToken carrying one required string field, using a select-name loop to
 * find it among the object's keys.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.AuthToken

object NameOnlyAdapter2: Adapter<AuthToken> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthToken {
        var token: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A repeated key overwrites the token; unlisted keys are skipped.
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, token!! throws NullPointerException instead of building an
        // AuthToken without a token.
        return AuthToken(
            token = token!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthToken) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
