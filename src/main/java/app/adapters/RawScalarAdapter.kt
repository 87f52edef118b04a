/*
 * Maps the RawScalarValue custom scalar to a JSON string and back. fromJson reads one string
 * through JsonStrings.readString and wraps it with RawScalarValue.from, and toJson writes the held
 * value unchanged.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.RawScalarValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RawScalarAdapter : Adapter<RawScalarValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawScalarValue {
        val string = JsonStrings.readString(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp("")
        )
        // Interpreting the raw string, including any rejection of bad input, is left entirely to
        // RawScalarValue.from.
        val rawScalarValue = RawScalarValue.from(string)
        return rawScalarValue
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RawScalarValue
    ) {
        val string = value.value
        writer.value(string)
    }
}
