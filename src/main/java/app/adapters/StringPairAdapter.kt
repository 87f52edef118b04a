/*
 * Writes a NamedStringPair's name and value as two non-null string members, in that order, into an
 * object the caller has already opened. Reading always throws via DataReadFailure.create.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.NamedStringPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter : Adapter<NamedStringPair> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedStringPair {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedStringPair) {
        // Each key comes from StringFieldInputAdapter.decode and must come before its value,
        // because JsonWriter pairs a name() with the next value written.
        writer.name(StringFieldInputAdapter.decode(""))
        StringAdapter.toJson(writer,customScalarAdapters,
            value.name)
        writer.name(StringFieldInputAdapter.decode(""))
        StringAdapter.toJson(writer,customScalarAdapters,value.value)
    }
}
