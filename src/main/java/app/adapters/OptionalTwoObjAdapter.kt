/*
 * Writes a PairFilter as two optional nested objects, the first through ListInputAdapter and the
 * second through SevenFieldInputAdapter, each only when its field is Optional.Present. Reading
 * throws DataReadFailure.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.PairFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalTwoObjAdapter : Adapter<PairFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairFilter {
        throw DataReadFailure.create(reader,StringFieldInputAdapter.decode(""),customScalarAdapters,
            StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PairFilter) {
        if (value.first is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // obj() wraps ListInputAdapter so its members sit in their own braces. nullable()
            // covers Present(null), and optional() unwraps the Present box.
            ListInputAdapter.obj().nullable().optional()
                .toJson(writer,customScalarAdapters,value.first)
        }
        if (value.second is Optional.Present) {
            // This is checked separately from first, so either object, both or neither may be
            // written.
            writer.name(StringFieldInputAdapter.decode(""))
            SevenFieldInputAdapter.obj().nullable().optional()
                .toJson(writer,customScalarAdapters,value.second)
        }
    }
}
