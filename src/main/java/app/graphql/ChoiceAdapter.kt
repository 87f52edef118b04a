/*
 * Converts a CursorEdge to and from a JSON object with two fields: a required string cursor and an
 * optional nested node handled by RequiredStringAndConditionalDetailAdapter. fromJson matches
 * fields by their position in fieldNames. writeChoice writes the same two fields in the same
 * order.
 */
package app.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChoiceAdapter : Adapter<CursorEdge> {
    /**
     * Order matters here. selectName returns 0 for the first name and 1 for the second, and the
     * when branches in fromJson map those to cursor and node.
     */
    private val fieldNames = listOf(
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorEdge {
        var cursor: String? = null
        var node: CarouselSectionWrapper? = null
        while (true) {
            // Fields may arrive in any order. The loop ends when selectName reports no more listed
            // fields, so a missing cursor fails only at the end, where cursor!! throws a
            // NullPointerException, while a missing node stays null.
            when (reader.selectName(fieldNames)) {
                0 -> cursor = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) reads the nested object through a buffered reader so the inner adapter
                // can rewind it, and nullable() maps a JSON null to a null node.
                1 -> node = RequiredStringAndConditionalDetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return CursorEdge(cursor!!, node)
            }
        }
    }

    /**
     * Writes only name and value pairs, so the caller must already have opened the enclosing
     * object.
     */
    fun writeChoice(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorEdge) {
        writer.name(StringValueAdapter.decryptString(""))
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name(StringValueAdapter.decryptString(""))
        RequiredStringAndConditionalDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorEdge) = writeChoice(writer, customScalarAdapters, value)

    const val version = 8
}
