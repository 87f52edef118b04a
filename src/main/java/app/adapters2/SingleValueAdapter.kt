/*
 * Converts a JSON object with one required string field to Code and back, reading and writing that
 * field with StringAdapter under the single name in FIELD_NAMES.
 */
package app.adapters2

import app.graphql2.Code
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleValueAdapter : Adapter<Code> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Code {
        var code: String? = null
        // Keys not in FIELD_NAMES are skipped, and if the listed key repeats, the last value is
        // kept.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field leaves code null, and !! then throws NullPointerException.
        return Code(code!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Code
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    const val VERSION = 8
}
