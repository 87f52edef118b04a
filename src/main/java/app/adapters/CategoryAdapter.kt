/*
 * Maps Category to a single JSON string and back. fromJson reads one string through
 * JsonStrings.readString and passes it to Category.parse, and toJson writes the value's value
 * property.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Category
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryAdapter : Adapter<Category> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Category {
        return Category.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Category,
    ) {
        // Only the scalar is written here, so the enclosing object writer must write the field
        // name first, as FiveOptionalInputAdapter does.
        writer.value(value.value)
    }
}
