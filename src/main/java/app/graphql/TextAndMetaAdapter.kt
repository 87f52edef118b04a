/*
 * Reads and writes TypedAction, which pairs a required typename string with a value that
 * ItemAdapters parses from the same JSON object. fromJson first scans for the typename key, then
 * rewinds and hands the whole object to ItemAdapters. writeValue writes typename and lets
 * ItemAdapters.writeFields fill in the rest of the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAndMetaAdapter : Adapter<TypedAction> {
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TypedAction {
        var typename: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a typename the read stops with IllegalStateException, so here ItemAdapters only
        // sees objects that have one.
        if (typename == null) {
            throw IllegalStateException(StringDecoder2.decryptString(""))
        } else {
            reader.rewind()
            val action = ItemAdapters.fromJson(reader, customScalarAdapters)
            return TypedAction(
                typename = typename,
                anyAction = action,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: TypedAction,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedAction,
    ) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // Adds fields without a preceding name, into the object already open.
        ItemAdapters.writeFields(writer, customScalarAdapters, value.anyAction)
    }
}
