/*
 * Converts an ErrorDescription to and from JSON through one optional string field. The field name
 * comes from the same StringDecoder5.decodeString call in fromJson and toJson, so reading and
 * writing agree.
 */
package app.adapters2

import app.graphql2.ErrorDescription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object LabelDataAdapter : Adapter<ErrorDescription> {
    init {
        // Writes the shared StringDecoder5.BUILD_STAMP back to 1799 when this object initializes.
        // It runs before FIELD_NAMES because it is declared first.
        StringDecoder5.BUILD_STAMP = 1799
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(StringTable.stringAt(9977)))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ErrorDescription {
        var description: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // description stays null when the field is absent or holds JSON null, and an
                // ErrorDescription is still built.
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Returns as soon as selectName gives anything other than index 0, carrying
                    // whatever description was read.
                    return ErrorDescription(description)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorDescription,
    ) {
        // Only the name/value pair is written here; the enclosing object is opened and closed by
        // the caller.
        writer.name(StringDecoder5.decodeString(StringTable.stringAt(9977)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    const val VERSION: Int = 8
}
