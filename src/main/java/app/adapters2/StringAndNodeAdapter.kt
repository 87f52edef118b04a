package app.adapters2

import app.graphql.PairAdapter5
import app.graphql2.RecurringStateFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndNodeAdapter : Adapter<RecurringStateFields> {
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    private val FIELD_NAMES = listOf(
        decodeString("")
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecurringStateFields {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        checkNotNull(typename) {
            decodeString("").toString()
        }

        reader.rewind()
        val recurringStateEntries = PairAdapter5.fromJson(reader, customScalarAdapters)

        return RecurringStateFields(
            typename = typename,
            recurringStateEntries = recurringStateEntries
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecurringStateFields
    ) {
        writer.name(decodeString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PairAdapter5.writePair(writer, customScalarAdapters, value.recurringStateEntries)
    }
}
