/*
 * Maps CreateSsoTokenData to and from a JSON object with a single required string field.
 */
package app.adapters2

import app.graphql2.CreateSsoTokenData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object StringValueAdapter3 : Adapter<CreateSsoTokenData> {
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    private val FIELD_NAMES = listOf(
        decodeString("")
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateSsoTokenData {
        // ssoToken stays null until selectName yields index 0, and if the field appears twice, the
        // later value wins.
        var ssoToken: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> ssoToken = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! turns an absent field into a NullPointerException.
        return CreateSsoTokenData(
            createSSOToken = ssoToken!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateSsoTokenData
    ) {
        // toJson writes the field name and then the token as a string.
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.createSSOToken)
    }
}
