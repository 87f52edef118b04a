/*
 * Writes a TwoOptionalInput with two independent optional fields: selection, a nested object
 * produced by ZenvaDexHelperHolder, and page, a nullable integer. Each field is written only when
 * Present, so the output can hold none, one or both keys, with selection always before page.
 * fromJson always throws a DataReadFailure, so the type is write-only.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.TwoOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object TwoOptionalInputAdapter : Adapter<TwoOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TwoOptionalInput {
        throw DataReadFailure.create(
            reader,
            t3_2.hSp(""),
            customScalarAdapters,
            t3_2.hSp(""),
            t3_2.hSp("")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TwoOptionalInput
    ) {
        val selection = value.selection
        // Checked on its own, so an Absent selection does not stop page from being written.
        if (selection is Optional.Present) {
            writer.name(t3_2.hSp(""))
            // obj() adds the braces around ZenvaDexHelperHolder's fields, and nullable() writes
            // null for Present(null).
            ZenvaDexHelperHolder.obj().nullable().optional().toJson(
                /* writer = */ writer,
                /* customScalarAdapters = */ customScalarAdapters,
                /* value = */ selection
            )
        }
        val page = value.page
        // For example, with selection Absent and page Present(3), only the page key with 3 is
        // written; with page Present(null), the page key carries null.
        if (page is Optional.Present) {
            writer.name(t3_2.hSp(""))
            // NullableIntAdapter already writes null itself, so this field needs only optional(),
            // unlike the object field, which also needs obj() and nullable().
            NullableIntAdapter.optional().toJson(
                /* writer = */ writer,
                /* customScalarAdapters = */ customScalarAdapters,
                /* value = */ page
            )
        }
    }
}
