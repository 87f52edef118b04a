/*
 * Reads and writes a ViewMode as a JSON string holding its raw value.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ViewMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarWAdapter : Adapter<ViewMode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):ViewMode {
        // JsonStrings.readString takes the token off the reader. ViewMode.fromRawValue then turns
        // that text into the result.
        val value=JsonStrings.readString(reader,StringFieldInputAdapter.decode("")
            ,customScalarAdapters, StringFieldInputAdapter.decode(""))
        return ViewMode.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:ViewMode) {
        // Writes rawValue as a string value, so the caller must have set a key or be inside an
        // array.
        writer.value(value.rawValue)
    }
}
