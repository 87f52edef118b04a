/*
 * Reads and writes a LeaderboardInfo2 object field by field, matching each JSON name against
 * FIELD_NAMES by position: index 0 is a required string, 1 a nullable integer and 2 an optional
 * nested object decoded by StringAndNodeAdapter. toJson writes the same three fields in that
 * order, so the list and both methods must stay aligned when a field is added.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardInfo2
import app.graphql2.RecurringStateFields

object ClassifiedItemAdapter: Adapter<LeaderboardInfo2> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString(""),
        decodeString(""),
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInfo2 {
        var name: String? = null
        var totalPlayerEntries: Int? = null
        var recurringState: RecurringStateFields? = null

        // Loops until selectName yields no listed index; fields may arrive in any order, and a
        // repeated key keeps its last value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object before decoding so the inner adapter can
                // rewind within it, and nullable() turns a JSON null into a null recurringState.
                2 -> recurringState = StringAndNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name field makes name!! throw NullPointerException, while the other two
        // properties simply stay null when absent.
        return LeaderboardInfo2(
            name = name!!,
            totalPlayerEntries = totalPlayerEntries,
            recurringState = recurringState
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInfo2) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
        writer.name(decodeString(""))
        StringAndNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurringState)
    }
}
