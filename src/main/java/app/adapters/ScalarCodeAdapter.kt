/*
 * Converts the ScalarCodeValue custom scalar between its wrapper and a JSON string. Reading
 * delegates string extraction to JsonStrings.readString and construction to ScalarCodeValue.from,
 * and writing emits the wrapped value as is.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ScalarCodeValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarCodeAdapter : Adapter<ScalarCodeValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScalarCodeValue {
        val string = JsonStrings.readString(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp("")
        )
        // This adapter does no validation of its own, so whatever string was read goes to
        // ScalarCodeValue.from unchanged.
        val scalarCodeValue = ScalarCodeValue.from(string)
        return scalarCodeValue
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ScalarCodeValue
    ) {
        val string = value.value
        writer.value(string)
    }
}
