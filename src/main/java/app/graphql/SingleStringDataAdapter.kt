/*
 * Converts an ImpressionToken to and from a JSON object holding one nullable string field. It
 * reads the field by its index in fieldNames and writes one key back.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringDataAdapter: Adapter<ImpressionToken> {

    private val fieldNames = listOf(
        StringValueAdapter.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ImpressionToken {
        // Stays null if the key never appears or holds JSON null.
        var impressionToken: String? = null

        // The loop ends when selectName returns anything but 0, that is, when the object has no
        // more names or the next name is not in fieldNames. A repeated key overwrites the earlier
        // value.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> impressionToken =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ImpressionToken(
            impressionToken = impressionToken,
        )

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ImpressionToken
    ) {
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.impressionToken)
    }

}
