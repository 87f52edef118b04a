/*
 * Reads a BasicImageWrapper by first looking for a single type-name string and then re-reading the
 * same JSON object as a TitleFragment through NamedValuesAdapter. Writing emits the type name and
 * then lets NamedValuesAdapter add its own fields to the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectAdapter2 : Adapter<BasicImageWrapper> {
    private val fieldNames: List<String> = listOf(
        m0_2.kqA("")
    )
    val bufferSize: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicImageWrapper {
        var typename: String? = null
        while (true) {
            // Only the type-name key is matched here; the loop ends on the first selectName result
            // other than 0.
            if (reader.selectName(fieldNames) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                val managedData: String? = typename
                // Without the type name the object cannot be built, so reading fails with
                // IllegalStateException instead of creating a partial wrapper.
                if (managedData == null) {
                    throw IllegalStateException(m0_2.kqA("").toString())
                }
                // Moves the reader back to the start of the object, so NamedValuesAdapter sees
                // every field, including those this loop passed over.
                reader.rewind()
                val basicImage: TitleFragment = NamedValuesAdapter.fromJson(reader, customScalarAdapters)
                return BasicImageWrapper(managedData, basicImage)
            }
        }
        
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImageWrapper) {
        writer.name(m0_2.kqA(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name() call precedes this, because the fragment's fields are written directly into
        // the same object.
        NamedValuesAdapter.toJson(writer, customScalarAdapters, value.basicImage)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImageWrapper) {
        writeValue(writer, customScalarAdapters, value)
    }
}
