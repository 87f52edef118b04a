/*
 * Converts Role to and from one JSON string. It parses the text returned by JsonStrings.readString
 * with Role.parse and writes the value property back as a bare scalar.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Role
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoleAdapter : Adapter<Role> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Role {
        return Role.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Role,
    ) {
        // A round trip works only if Role.parse accepts the string that value holds.
        writer.value(value.value)
    }
}
