/*
 * Converts NgpLeaderboard to and from Apollo JSON. fromJson reads five named fields in one pass
 * and requires the first. It then rewinds twice, so OptionalObjectAdapter and ContainerAdapter can
 * each parse the whole object again for the info and meta parts. writeData writes the five names
 * in the same order and then lets those two adapters append their own fields into the same object,
 * so the read side and the write side must change together.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

/**
 * JSON adapter for [NgpLeaderboard]
 */
object ResultDataAdapter : Adapter<NgpLeaderboard> {
    /**
     * selectName returns a position in this list; entry 3 comes from StringTable.getString(17),
     * and writeData uses that same call for the description field.
     */
    private val FIELD_NAMES: List<String> = listOf(
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(StringTable.getString(17)),
        StringValueAdapter.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
        var count: String? = null
        var meta: Int? = null
        var items: String? = null
        var description: String? = null
        // The local names differ from the constructor parameters they feed: count goes to id, meta
        // to count, items to label and label to items.
        var label: List<DisplayName?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> count = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> meta = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> items = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Parses a nullable list whose elements are nullable objects, each one read by
                // TypenameAdapter.
                4 -> label = TypenameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only the first field gets an IllegalStateException with a message; a missing meta or
        // items fails later at !! with NullPointerException, while description and the list may
        // stay null.
        if (count == null) {
            val message = StringValueAdapter.decryptString("").toString()
            throw IllegalStateException(message)
        }

        // Each rewind restarts the object, so the next adapter sees every field, including those
        // this loop already consumed.
        reader.rewind()
        val singleField = OptionalObjectAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val artwork = ContainerAdapter.fromJson(reader, customScalarAdapters)

        val n = NgpLeaderboard.labelSeparator

        return NgpLeaderboard(
            id = count,
            count = meta!!,
            label = items!!,
            description = description,
            items = label,
            info = singleField,
            meta = artwork
        )
    }

    const val VERSION = 8

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
        writeData(writer, customScalarAdapters, value)
    }

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
        writer.name(StringValueAdapter.decryptString(""))
        val stringAdapter = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(StringValueAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(StringValueAdapter.decryptString(""))
        stringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(StringValueAdapter.decryptString(StringTable.getString(17)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(StringValueAdapter.decryptString(""))
        TypenameAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.items)
        // No name is written before these two calls; each adapter adds its fields to the current
        // object, mirroring the rewind reads in fromJson.
        OptionalObjectAdapter.writeValue(writer, customScalarAdapters, value.info)
        ContainerAdapter.writeContainer(writer, customScalarAdapters, value.meta)
    }
}
