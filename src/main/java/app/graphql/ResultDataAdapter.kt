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
 * JSON adapter for [ItemCollection]
 */
object ResultDataAdapter : Adapter<ItemCollection> {
    private val FIELD_NAMES: List<String> = listOf(
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(StringTable.getString(17)),
        StringValueAdapter.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemCollection {
        var count: String? = null
        var meta: Int? = null
        var items: String? = null
        var description: String? = null
        var label: List<DisplayName?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> count = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> meta = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> items = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> label = TypenameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (count == null) {
            val message = StringValueAdapter.decryptString("").toString()
            throw IllegalStateException(message)
        }

        reader.rewind()
        val singleField = OptionalObjectAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val artwork = ContainerAdapter.fromJson(reader, customScalarAdapters)

        val n = ItemCollection.labelSeparator

        return ItemCollection(
            count = count,
            meta = meta!!,
            items = items!!,
            description = description,
            label = label,
            singleField = singleField,
            artwork = artwork
        )
    }

    const val VERSION = 8

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemCollection) {
        writeData(writer, customScalarAdapters, value)
    }

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemCollection) {
        writer.name(StringValueAdapter.decryptString(""))
        val stringAdapter = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(StringValueAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.meta)
        writer.name(StringValueAdapter.decryptString(""))
        stringAdapter.toJson(writer, customScalarAdapters, value.items)
        writer.name(StringValueAdapter.decryptString(StringTable.getString(17)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(StringValueAdapter.decryptString(""))
        TypenameAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.label)
        OptionalObjectAdapter.writeValue(writer, customScalarAdapters, value.singleField)
        ContainerAdapter.writeContainer(writer, customScalarAdapters, value.artwork)
    }
}
