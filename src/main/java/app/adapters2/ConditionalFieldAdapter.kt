/*
 * Converts between JSON and NgpLeaderboardResult in two passes. fromJson first scans the object
 * for the typename field, then rewinds and lets NamedOptionalAdapter2 read the same object into
 * onNGPLeaderboard, but only when the typename satisfies the possible-types condition. write emits
 * the typename and, when the fragment is present, hands the same writer to NamedOptionalAdapter2.
 * toJson just forwards to write. Field names are decoded by StringDecoder5, whose shared key is
 * set in init before NAMES is built.
 */
package app.adapters2

import app.graphql2.EntryListData
import app.graphql2.NgpLeaderboardResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter : Adapter<NgpLeaderboardResult> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    /**
     * Declared after init because Kotlin runs init blocks and property initializers top to bottom,
     * so the key is already set when this name is decoded.
     */
    private val NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLeaderboardResult {
        var typename: String? = null
        var onNGPLeaderboard: EntryListData? = null

        while (true) {
            // selectName gives the index in NAMES of the next matching name, or -1 when none is
            // left, which ends the loop. A repeated name overwrites the earlier value.
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if(typename == null){
            throw IllegalStateException(StringDecoder5.decodeString("").toString())
        }

        // Rewinding returns to the start of the current object, so the fragment adapter can read
        // every field, including any that the loop above read or passed over.
        reader.rewind()
        if(possibleTypes(StringDecoder5.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            // When the condition is false, onNGPLeaderboard stays null, and write later emits only
            // the typename.
            onNGPLeaderboard = NamedOptionalAdapter2.fromJson(reader, customScalarAdapters)
        }

        return NgpLeaderboardResult(typename, onNGPLeaderboard)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpLeaderboardResult
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        
        if(value.onNGPLeaderboard != null) {
            NamedOptionalAdapter2.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpLeaderboardResult
    ) {
        write(writer, customScalarAdapters, value)
    }
}
