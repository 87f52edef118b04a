/*
 * Builds a TypedGameSummary from one JSON object in two passes. The first pass takes the type
 * name, then the reader is rewound and ResultDataAdapter reads that same object. Writing mirrors
 * this by placing the type name and the summary's fields side by side in one object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NestedStringAdapter : Adapter<TypedGameSummary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedGameSummary {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name is an error here: it throws IllegalStateException rather than the
        // NullPointerException a !! would give.
        val typename = _typename ?: throw IllegalStateException(StringValueAdapter.decryptString("").toString())
        // Read the same object again for the nested data.
        reader.rewind()
        // The reader passed in must support rewind(), because this second pass starts again from
        // the object's first field, including the type name.
        val itemCollection = ResultDataAdapter.fromJson(reader, customScalarAdapters)
        return TypedGameSummary(typename, itemCollection)
    }


    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedGameSummary,
    ) {
        with (writer) {
            name(StringValueAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // No separate name is written for gameSummary; its fields go into the same object
            // right after the type name.
            ResultDataAdapter.writeData(writer, customScalarAdapters, value.gameSummary)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedGameSummary) {
        writeValue(writer, customScalarAdapters, value)
    }


    private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))
}
