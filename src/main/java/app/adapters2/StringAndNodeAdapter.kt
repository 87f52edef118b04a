/*
 * Maps RecurringStateFields to and from a JSON object that holds one string field plus entries
 * that PairAdapter5 parses from the same object. fromJson reads the string field first and
 * requires it. It then rewinds so that PairAdapter5 sees the object from its start. toJson writes
 * the string field and then has PairAdapter5.writePair add its fields.
 */
package app.adapters2

import app.graphql.PairAdapter5
import app.graphql2.RecurringStateFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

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
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without the string field, decoding stops with IllegalStateException before PairAdapter5
        // is called.
        checkNotNull(typename) {
            decodeString("").toString()
        }

        // The rewind is needed because the loop above has already moved past fields that
        // PairAdapter5 must read.
        reader.rewind()
        val recurringStateEntries = PairAdapter5.fromJson(reader, customScalarAdapters)

        return RecurringStateFields(
            __typename = typename,
            recurringStateEntries = recurringStateEntries
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecurringStateFields
    ) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // writePair adds its fields to the same object after the typename field.
        PairAdapter5.writePair(writer, customScalarAdapters, value.recurringStateEntries)
    }
}
