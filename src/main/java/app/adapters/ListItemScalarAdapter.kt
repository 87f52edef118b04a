/*
 * Converts the ListItemValue custom scalar to and from a plain JSON string. Reading takes one
 * string and wraps it with ListItemValue.from, and writing emits the wrapped value as is.
 * ListInputAdapter uses it for every list element.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ListItemValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ListItemScalarAdapter : Adapter<ListItemValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListItemValue {
        val string = JsonStrings.readString(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp("")
        )
        // Any check or conversion the scalar needs is left to ListItemValue.from; this adapter
        // passes the raw string straight through.
        val listItemValue = ListItemValue.from(string)
        return listItemValue
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListItemValue
    ) {
        val typeConstraint = value.value
        writer.value(typeConstraint)
    }
}
