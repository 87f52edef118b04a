/*
 * Converts a TitleData holding one required string to and from a single field of a JSON object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter4 : Adapter<TitleData> {
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""))

    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleData {
        var title: String? = null

        // The loop runs until selectName returns -1 at the end of the object. Names not in
        // NAME_KEYS are skipped, and a repeated field overwrites the earlier value.
        while (true) {
            when (reader.selectName(NAME_KEYS)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appeared, the !! throws NullPointerException.
        return TitleData(title = title!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleData) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleData) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
