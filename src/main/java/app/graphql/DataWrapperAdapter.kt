/*
 * Maps a WrapperData holding one optional nested object to and from JSON. The nested object is
 * handled by PairSecondaryAdapter, wrapped in obj(true) and nullable(). obj(true) opens and closes
 * the nested JSON object around PairSecondaryAdapter and buffers it, which lets that adapter
 * rewind. nullable() reads or writes a JSON null instead of calling the wrapped adapter.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataWrapperAdapter : Adapter<WrapperData> {
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""))

    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperData {
        var inner: EntityConnectionNode? = null

        while (true) {
            when (reader.selectName(NAME_KEYS)) {
                0 -> inner = PairSecondaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field is missing or null, inner is null and the wrapper is still built.
        return WrapperData(inner = inner)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperData) {
        writer.name(StringValueAdapter.decryptString(""))
        PairSecondaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.inner)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperData) {
        writer.name(StringValueAdapter.decryptString(""))
        PairSecondaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.inner)
    }
}
