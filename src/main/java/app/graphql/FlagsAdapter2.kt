/*
 * Converts a GameSunset to and from one JSON object with four fields whose names come from
 * StringDecoder2.decryptString. fromJson collects values as names arrive, in any order, and builds
 * the result once no known name remains. toJson writes the same four names in list order. Neither
 * method opens or closes the object, so the reader or writer must already be inside it.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object FlagsAdapter2 : Adapter<GameSunset> {
    /**
     * selectName returns a position in this list, so entries 0 to 3 must stay aligned with the
     * branches in fromJson and with the write order in toJson.
     */
    private val fieldNames =
        listOf(
            StringDecoder2.decryptString(
                "",
            ),
            StringDecoder2.decryptString(
                "",
            ),
            StringDecoder2.decryptString(
                StringTable.stringAt(
                    22,
                ),
            ),
            StringDecoder2.decryptString(
                "",
            ),
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GameSunset {
        var enabled: Boolean? = null
        var selected: Boolean? = null
        var label: String? = null
        var value: String? = null
        // selectName skips unlisted names and returns -1 when the object has no more fields, which
        // ends the loop; a name repeated in the input overwrites the earlier value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // enabled and selected are required, so input lacking either fails here with a
        // NullPointerException, while label and value may stay null.
        return GameSunset(
            enabled = enabled!!,
            selected = selected!!,
            label = label,
            value = value,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GameSunset,
    ) {
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
        writer.name(
            StringDecoder2.decryptString(
                StringTable.stringAt(
                    22,
                ),
            ),
        )
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
