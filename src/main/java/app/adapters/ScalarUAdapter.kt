/*
 * Maps a ConnectionState to and from a plain JSON string through its raw value.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ConnectionState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarUAdapter : Adapter<ConnectionState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):ConnectionState {
        // The string token is read by JsonStrings.readString, and the text it returns becomes a
        // ConnectionState through fromRawValue.
        val value=JsonStrings.readString(reader,StringFieldInputAdapter.decode(""),
            customScalarAdapters, StringFieldInputAdapter.decode(""))
        return ConnectionState.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:ConnectionState) {
        // The bare rawValue string is written, with no name. Any key must already be set by the
        // caller.
        writer.value(value.rawValue)
    }
}
