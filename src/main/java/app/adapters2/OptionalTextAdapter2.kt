/*
 * Converts a StringValue3 to and from a JSON object with one nullable string field. The field's
 * name comes from StringTable entry 9976 and is decoded after the init block sets the StringCipher
 * seed.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.StringValue3
import unnamed.StringTable

object OptionalTextAdapter2 : Adapter<StringValue3> {
    init {
        StringCipher.seed = 1799
    }

    private val FIELD_NAMES = listOf(StringCipher.decode(StringTable.lookup(9976)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue3 {
        var text: String? = null
        // With a single name, selectName yields 0 for that key and -1 once the object ends,
        // skipping any other keys. A repeated key keeps the last value, and a missing key gives
        // StringValue3(null).
        while (reader.selectName(FIELD_NAMES) == 0) {
            text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return StringValue3(text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue3) {
        writer.name(StringCipher.decode(StringTable.lookup(9976)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
