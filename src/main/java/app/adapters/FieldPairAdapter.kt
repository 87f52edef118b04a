/*
 * Serializes a KeyValuePair as two string members, first and then second, and cannot deserialize
 * one. Only the members are written, so the enclosing JSON object must already be open on the
 * writer.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.KeyValuePair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FieldPairAdapter : Adapter<KeyValuePair> {
    /**
     * This never returns. It always throws the failure that DataReadFailure.create builds from the
     * reader and the scalar adapters, so the adapter can only write.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyValuePair {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyValuePair) {
        // Each key comes from StringFieldInputAdapter.decode and must be emitted with name()
        // before its value. JsonWriter pairs a name with the next value written.
        writer.name(StringFieldInputAdapter.decode(""))
        StringAdapter.toJson(writer,customScalarAdapters,
            value.first)
        writer.name(StringFieldInputAdapter.decode(""))
        StringAdapter.toJson(writer,customScalarAdapters,value.second)
    }
}
