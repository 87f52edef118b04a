/*
 * Converts WrappedString to and from a single JSON scalar. fromJson obtains the text through
 * JsonStrings.read and wraps it with WrappedString.wrap, while toJson writes the wrapped value
 * straight out with no key or object around it.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.WrappedString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class WrappedStringScalarAdapter : Adapter<WrappedString> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): WrappedString {
        return WrappedString.wrap(JsonStrings.read(reader, StringFieldInputAdapter.decode(""), adapters, StringFieldInputAdapter.decode("")))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: WrappedString) {
        // No name is written here, so the caller must already have written the key or be inside an
        // array.
        writer.value(value.value)
    }

    companion object {
        val instance = WrappedStringScalarAdapter()
    }
}
