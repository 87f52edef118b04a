/*
 * Reads and writes an IconText as an optional Int and an optional String inside a JSON object the
 * caller has already opened. fromJson returns straight from the loop when no listed name remains,
 * so fields missing from the input stay null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

public object IntStringAdapter : Adapter<IconText> {
    /**
     * Position 0 maps to iconId and 1 to text in both fromJson and toJson, so reordering this list
     * swaps the fields.
     */
    private val fieldNames = listOf(
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            StringTable.stringAt(
                23,
            ),
        ),
    )

    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): IconText {
        var iconId: Int? = null
        var text: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> iconId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return IconText(
                    iconId = iconId,
                    text = text,
                )
            }
        }
    }

    /**
     * Both names are written every time; a null field goes out as JSON null through the nullable
     * adapters.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: IconText,
    ) {
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.iconId)
        writer.name(
            StringDecoder2.decryptString(
                StringTable.stringAt(
                    23,
                ),
            ),
        )
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
