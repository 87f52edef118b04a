/*
 * Converts FailureCause values to and from JSON: reading takes a string through JsonStrings.read
 * and hands it to FailureCause.parse, and writing emits the value's rawValue as a bare JSON
 * string.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.FailureCause
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FailureCauseAdapter : Adapter<FailureCause> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FailureCause {
        return FailureCause.parse(JsonStrings.read(reader, StringFieldInputAdapter.decode(""), customScalarAdapters, StringFieldInputAdapter.decode("")))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FailureCause) {
        // Only the scalar is written, so any field name comes from the enclosing adapter.
        writer.value(value.rawValue)
    }
}
