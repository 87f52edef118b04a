/*
 * Converts a SuccessData to and from a JSON object with a single optional Boolean field, which
 * NullableBooleanAdapter reads and writes.
 */
package app.adapters2

import app.graphql2.SuccessData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableFlagAdapter : Adapter<SuccessData> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuccessData {
        var __success: Boolean? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __success = NullableBooleanAdapter.fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }

        // Nothing is checked here: a JSON null and a missing field both yield SuccessData with a
        // null success.
        return SuccessData(__success)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            SuccessData) {
        // A null success is written as JSON null rather than skipped, so toJson always emits the
        // key.
        writer.name(decodeString(""))
                .let { NullableBooleanAdapter.toJson(writer, customScalarAdapters,
                        value.success) }
    }

    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString("")
            )
}
