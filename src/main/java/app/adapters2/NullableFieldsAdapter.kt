/*
 * Maps TextValidation to and from a JSON object with three optional fields: two nullable integers
 * named by StringTable entries 9979 and 9980, and a nullable string. StringDecoder5 decodes all
 * three names. fromJson dispatches on each name's position in NAMES, so the order of that list
 * decides which property receives each value. write emits the three fields in the same order. No
 * field is required: an absent or null field leaves its property null.
 */
package app.adapters2

import app.graphql2.TextValidation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableFieldsAdapter : Adapter<TextValidation> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    /**
     * Index 0 fills minLength, 1 fills maxLength and 2 fills validationPattern. Reordering these
     * entries without changing the when branches would swap the values.
     */
    private val NAMES = listOf(
        StringDecoder5.decodeString(StringTable.getString(9979)),
        StringDecoder5.decodeString(StringTable.getString(9980)),
        StringDecoder5.decodeString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextValidation {
        var minLength: Int? = null
        var maxLength: Int? = null
        var validationPattern: String? = null

        while (true) {
            // Example: for an object holding only the index-1 name with value 8, selectName
            // returns 1 once and then -1. The result is minLength null, maxLength 8 and
            // validationPattern null.
            when (reader.selectName(NAMES)) {
                0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> validationPattern = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                else -> break
            }
        }

        return TextValidation(
            minLength = minLength,
            maxLength = maxLength,
            validationPattern = validationPattern
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TextValidation
    ) {
        writer.name(StringDecoder5.decodeString(StringTable.getString(9979)))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
        writer.name(StringDecoder5.decodeString(StringTable.getString(9980)))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
        // A null property is still written, as an explicit JSON null, and is not omitted.
        writer.name(StringDecoder5.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.validationPattern)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TextValidation
    ) {
        write(writer, customScalarAdapters, value)
    }
}
