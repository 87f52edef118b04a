/*
 * Maps a SingleFieldData to and from a JSON object with one optional key. The key's value is
 * parsed and written by RecordAdapter through obj() and nullable().
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalObjectAdapter : Adapter<SingleFieldData> {
    private val fieldNames: List<String> = listOf(
        m0_2.kqA("")
    )
    val bufferSize: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleFieldData {
        // Stays null if the key is absent or holds JSON null, so the result may wrap null.
        var value: CertificationInfo? = null
        while (true) {
            // Any selectName result other than 0 ends the loop and returns what has been read so
            // far.
            if (reader.selectName(fieldNames) == 0) {
                value = RecordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            } else {
                return SingleFieldData(value)
            }
        }
        
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleFieldData) {
        writer.name(m0_2.kqA(""))
        // The nullable wrapper lets a null value be written as JSON null rather than being handed
        // to RecordAdapter.
        RecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleFieldData) {
        writeValue(writer, customScalarAdapters, value)
    }
}
