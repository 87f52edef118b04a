/*
 * Reads and writes ProgressSlotsData, whose only field is a JSON array of slot objects parsed by
 * NamedValueAdapter4. The array itself must be present, but any element may be null.
 */
package app.adapters2

import app.graphql2.SlotSnapshot2
import app.graphql2.ProgressSlotsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListDataAdapter : Adapter<ProgressSlotsData> {
    init {
        StringDecoder5.BUILD_STAMP = 1799
    }

    /**
     * stateKey is public and mutable. Its starting value 3299 equals 0xce3, the constant it is
     * compared with after parsing.
     */
    var stateKey: Int = 3299
    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ProgressSlotsData {
        var slots: List<SlotSnapshot2?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    // The chain reads outward: obj treats NamedValueAdapter4 as an object adapter,
                    // nullable lets each element be JSON null, and list reads the array of them.
                    slots =
                        NamedValueAdapter4.obj().nullable().list().fromJson(
                            reader,
                            customScalarAdapters,
                        )
                    // skipped while stateKey keeps its initial value
                    if ((stateKey xor 0xce3) != 0) {
                        while (stateKey + 26 != 44) {}
                        while (true) {
                            stateKey = stateKey % 118 * 115
                        }
                    }
                }
                else -> break
            }
        }
        // slots!! throws NullPointerException when the field never appeared, so a missing array
        // fails here instead of yielding an empty list.
        return ProgressSlotsData(slots!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotsData) {
        writer.name(StringDecoder5.decodeString(""))
        // Uses the same chain as fromJson so output round-trips; only the name/value pair is
        // written, not the enclosing object.
        NamedValueAdapter4.obj().nullable().list().toJson(
            writer,
            customScalarAdapters,
            value.slots,
        )
    }

    const val VERSION: Int = 8
}
