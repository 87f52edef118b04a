/*
 * Converts a ConfigPolicy to and from a single JSON string through its raw value.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ConfigPolicy
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarPAdapter : Adapter<ConfigPolicy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):ConfigPolicy {
        // readString gets the reader, the scalar adapters and two decoded strings. Its result is
        // then mapped by ConfigPolicy.fromRawValue.
        val value=JsonStrings.readString(reader,StringFieldInputAdapter.decode(""),
            customScalarAdapters, StringFieldInputAdapter.decode(""))
        return ConfigPolicy.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:ConfigPolicy) {
        // Only rawValue is written, so a round trip depends on fromRawValue accepting it.
        writer.value(value.rawValue)
    }
}
