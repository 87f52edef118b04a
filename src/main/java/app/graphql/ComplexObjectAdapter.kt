/*
 * Converts GameDetailsData between JSON and Kotlin for Apollo. fromJson walks the current object's
 * fields, matches each name to a FIELD_NAMES index and hands the value to the scalar or nested
 * adapter for that slot. writeValue emits the same six fields in the same order. Neither method
 * opens or closes the object, so the caller must already be inside it.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ComplexObjectAdapter : Adapter<GameDetailsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetailsData {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var score: Any? = null
        var cover: PageTrackingInfoFragment? = null
        var rating: Connection3? = null
        while (true) {
            // Case i stands for FIELD_NAMES[i], so cases 0 to 5 must follow that list's order; any
            // other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> score = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // cover goes through obj(true), which buffers the nested object before reading it,
                // while rating below uses plain obj(); nullable() turns a JSON null into a Kotlin
                // null.
                4 -> cover = ValueWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                5 -> rating = CountedPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // typename and id are required: if either field never appeared, !! throws
        // NullPointerException, while the other four may stay null.
        return GameDetailsData(typename!!, id!!, title, score, cover, rating)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GameDetailsData,
    ) {
        with (writer) {
            name(StringValueAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            name(StringValueAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            name(StringValueAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            name(StringValueAdapter.decryptString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.score)
            name(StringValueAdapter.decryptString(""))
            ValueWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cover)
            // This name comes from table entry 11, the same source as the last FIELD_NAMES item,
            // so the rating written here reads back under index 5.
            name(StringValueAdapter.decryptString(StringTable.entry(11)))
            CountedPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetailsData) {
        writeValue(writer, customScalarAdapters, value)
    }


    /**
     * The order sets the indices fromJson switches on; inserting or moving an entry shifts every
     * case after it.
     */
    private val FIELD_NAMES: List<String> = listOf(
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(StringTable.entry(11)),
    )
}
