/*
 * Decodes and encodes a RecurringStatesResult. fromJson first reads the type name field, then
 * rewinds so that PairAdapter5 reads the same object from its start to build
 * recurringStateEntries. writeValue emits the type name and then hands the same writer to
 * PairAdapter5.writePair, so both sets of fields end up in one object.
 */
package app.adapters2

import app.graphql.PairAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.RecurringStatesResult

object FragmentWrapperAdapter : Adapter<RecurringStatesResult> {
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringStatesResult {
        var typename: String? = null
        while (true) {
            // A later duplicate of the type name field replaces the earlier value, and the first
            // non-matching result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the type name is absent, this throws IllegalStateException and PairAdapter5 is never
        // called.
        checkNotNull(typename) { StringDecoder5.decodeString("") }
        reader.rewind()
        // Unlike a conditional fragment, the entries are always parsed, whatever the type name is.
        val recurringStateEntries = PairAdapter5.fromJson(reader, customScalarAdapters)
        return RecurringStatesResult(typename, recurringStateEntries)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecurringStatesResult, ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // PairAdapter5.writePair writes into the already open object, with no name of its own.
        PairAdapter5.writePair(writer, customScalarAdapters, value.recurringStateEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecurringStatesResult) {
        writeValue(writer, customScalarAdapters, value)
    }
}
