/*
 * Maps an Identifier to and from a JSON object holding only a required id string, reading it
 * through StringAdapter and writing it under the same key.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter2 : Adapter<Identifier> {
    private val fieldNames: List<String> = listOf(
        m0_2.kqA("")
    )
    val bufferSize: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Identifier {
        var id: String? = null
        while (true) {
            // Any selectName result other than 0 ends the loop.
            if (reader.selectName(fieldNames) == 0) {
                id = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                val ignored: String = Identifier.nullMessage
                // If the id key never appears, id!! throws a NullPointerException instead of
                // building an Identifier without an id.
                return Identifier(id!!)
            }
        }
        
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identifier) {
        writer.name(m0_2.kqA(""))
        // Writes only the key and value; the enclosing object is opened and closed by the caller's
        // writer.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identifier) {
        writeValue(writer, customScalarAdapters, value)
    }
}
