/*
 * Reads and writes a MovieOrShowRef, made of a required type-name string plus an entity that
 * ConditionalItemAdapter parses from the same JSON object. fromJson makes two passes. It first
 * scans for the type name, then rewinds so ConditionalItemAdapter reads the object again from its
 * start.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWithObjectAdapter : Adapter<MovieOrShowRef> {

    private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieOrShowRef {
        var typenameValue: String? = null

        while (true) {
            if (reader.selectName(fieldNames) == 0) {
                typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                continue
            }
            // The type name is required. If it is absent, this throws IllegalStateException before
            // any entity is read.
            if (typenameValue == null) {
                throw IllegalStateException(StringValueAdapter.decryptString("").toString())
            }
            // Without this rewind, ConditionalItemAdapter would start after the fields that the
            // name scan already consumed.
            reader.rewind()
            val entity: NamedFragmentData = ConditionalItemAdapter.fromJson(reader, customScalarAdapters)
            return MovieOrShowRef(typenameValue, entity)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieOrShowRef) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.get__typename())
        // writeData adds the entity's fields into the same object right after the type name, under
        // no extra field name.
        ConditionalItemAdapter.writeData(writer, customScalarAdapters, value.get__entity())
    }
}
