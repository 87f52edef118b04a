/*
 * Converts the ScalarValueO custom scalar: reading turns a JSON string into the wrapper through
 * ScalarValueO.from, and writing passes the wrapped value to writer.value.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ScalarValueO
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarValueAdapter : Adapter<ScalarValueO> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScalarValueO {
        val string = JsonStrings.readString(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp("")
        )
        val scalarValueO = ScalarValueO.from(string)
        return scalarValueO
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ScalarValueO
    ) {
        // The written JSON token depends on the type of value.value, because writer.value picks
        // its overload from that type rather than always writing a string.
        val obj = value.value
        writer.value(obj)
    }
}
