/*
 * Converts between a JSON object and BidirectionalPageInfo, the cursor-and-flags record for paging
 * in both directions. fromJson matches the object's keys against NAMES, parses each recognised
 * value with a scalar adapter into a local, and builds the result once no listed key remains.
 * toJson hands off to writeValue, which emits the same three fields in a fixed order. Neither
 * direction opens or closes the object, so the caller must already be positioned inside one.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagsAdapter4 : Adapter<BidirectionalPageInfo> {
    /**
     * Index positions matter: selectName returns 0, 1 or 2 from this list, and fromJson maps those
     * to endCursor, hasNextPage and hasPreviousPage.
     */
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(""), StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BidirectionalPageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        // selectName skips unlisted keys, and the loop ends when it reports no further match.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> {
                    endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Opaque guard: state starts at 0x76b, so this branch is not taken.
                    if ((state xor 0x76b) != 0) {
                        while (true) {
                            val current = state
                            val probe = current + 52
                            if (probe != 28) {
                                if (probe != 129) continue
                                state = current % 27 % 61
                            }
                            state = state + current + current
                        }
                    }
                }
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both flags are required: if either key was absent, its !! throws NullPointerException,
        // whereas a missing endCursor simply stays null.
        return BidirectionalPageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!,
            hasPreviousPage = hasPreviousPage!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: BidirectionalPageInfo,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BidirectionalPageInfo,
    ) {
        writer.name(StringDecoder2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

        writer.name(StringDecoder2.decryptString(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

        writer.name(StringDecoder2.decryptString(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }

    @JvmField
    var state = 1899
}
