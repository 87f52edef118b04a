/*
 * Writes a TripleFilter as a nested filter object followed by two nullable Ints, emitting each
 * member only when its field is Optional.Present. The nested object goes through
 * MultiOptionalInputAdapter.instance inside obj(), so it gets its own braces. These three members
 * land in the object the caller opened. fromJson always throws via DataReadFailure.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.TripleFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjIntPairAdapter : Adapter<TripleFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripleFilter {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripleFilter) {
        if (value.first is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // Present(null) writes the key and a JSON null. Present(filter) writes the key and a
            // braced object built from the filter's fields.
            MultiOptionalInputAdapter.instance.obj().nullable().optional()
                .toJson(writer,customScalarAdapters,value.first)
        }
        if (value.second is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // The field goes to the optional adapter without a cast, so its declared type already
            // matches what NullableIntAdapter.optional() takes.
            NullableIntAdapter.optional().toJson(writer,customScalarAdapters,value.second)
        }
        if (value.third is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NullableIntAdapter.optional().toJson(writer,customScalarAdapters,value.third)
        }
    }
}
