/*
 * Maps a JSON object to Connection, which holds a required total count, an optional list of edge
 * objects and a required page-info object. fromJson loops over the keys in NAMES and delegates
 * each value to IntAdapter, or to NamedRefAdapter and FlagAdapter wrapped by obj(). It builds the
 * result once no listed key remains. toJson goes through writeValue, which writes the three fields
 * in NAMES order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ItemListAdapter : Adapter<Connection> {
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(StringTable.stringAt(14)), StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Connection {
        var totalCount: Int? = null
        var edges: List<CursorNode>? = null
        var pageInfo: PageInfo2? = null

        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // The wrappers read outside-in: nullable() accepts a JSON null, list() reads the
                // array, and obj() reads each element as an object for NamedRefAdapter. An absent
                // or null key therefore leaves edges null.
                1 -> edges =
                    NamedRefAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                2 -> pageInfo = FlagAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // totalCount and pageInfo are required: if either key is absent, its !! throws
        // NullPointerException.
        return Connection(
            totalCount = totalCount!!,
            edges = edges,
            pageInfo = pageInfo!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: Connection,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Connection,
    ) {
        writer.name(StringDecoder2.decryptString(StringTable.stringAt(14)))
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

        writer.name(StringDecoder2.decryptString(""))
        NamedRefAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.edges)

        writer.name(StringDecoder2.decryptString(""))
        FlagAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
