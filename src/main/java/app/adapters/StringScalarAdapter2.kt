/*
 * Maps the StringScalarValue custom scalar to and from a JSON string. fromJson reads the string
 * through JsonStrings.readString and wraps it with StringScalarValue.from, and toJson writes the
 * held value back.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.StringScalarValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringScalarAdapter2 : Adapter<StringScalarValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringScalarValue {
        val string = JsonStrings.readString(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp("")
        )
        // No trimming or checking happens here; whatever JsonStrings.readString returned is handed
        // straight to StringScalarValue.from.
        val stringValue = StringScalarValue.from(string)
        return stringValue
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringScalarValue
    ) {
        val stringValue = value.value
        writer.value(stringValue)
    }
}
