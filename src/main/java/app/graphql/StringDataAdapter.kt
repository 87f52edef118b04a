/*
 * Reads and writes a NameWrapper as one nullable string under a single decoded key. It neither
 * opens nor closes an object itself, so the caller must already be inside the object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringDataAdapter : Adapter<NameWrapper> {
    private val fieldNames = listOf(
        StringValueAdapter.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NameWrapper {
        var name: String? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return NameWrapper(
            name = name
        )

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameWrapper
    ) {
        // The key is decoded from the same input as fieldNames[0]. A null name is written as JSON
        // null by NullableStringAdapter.
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

}
