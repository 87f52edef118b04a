/*
 * Maps ResetLanguageData to and from a JSON object with one optional nested object, which
 * ContainerAdapter4 decodes. If that field is absent or null, the result is a ResetLanguageData
 * whose field is null rather than an error.
 */
package app.adapters2

import app.graphql2.PlayerResetLanguageResult
import app.graphql2.ResetLanguageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalObjectAdapter4 : Adapter<ResetLanguageData> {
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
    ): ResetLanguageData {
        var resetPreferredLanguage: PlayerResetLanguageResult? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object for ContainerAdapter4, and nullable() turns
                // a JSON null into a null result.
                0 -> resetPreferredLanguage = ContainerAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no null check here, so a missing field leaves resetPreferredLanguage null.
        return ResetLanguageData(
            resetPreferredLanguage = resetPreferredLanguage
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResetLanguageData
    ) {
        writer.name(decodeString(""))
        // The nullable wrapper writes a null value as JSON null rather than leaving the field out.
        ContainerAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.resetPreferredLanguage)
    }
}
