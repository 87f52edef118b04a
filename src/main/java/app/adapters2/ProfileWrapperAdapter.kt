/*
 * Converts a CurrentPlatformGameData wrapper to and from a JSON object with one nullable nested
 * field, whose object PairRefAdapter handles.
 */
package app.adapters2

import app.graphql2.GameStatusInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProfileWrapperAdapter : Adapter<app.graphql2.CurrentPlatformGameData> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            app.graphql2.CurrentPlatformGameData {
        var __ngpCurrentPlatformGame: GameStatusInfo? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() here is unbuffered, so PairRefAdapter reads the nested object straight
                // from the stream. A JSON null or a missing field leaves the value null.
                0 -> __ngpCurrentPlatformGame =
                        PairRefAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }

        return app.graphql2.CurrentPlatformGameData(__ngpCurrentPlatformGame)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            app.graphql2.CurrentPlatformGameData) {
        // The key is always written, and a null value comes out as JSON null.
        writer.name(decodeString(""))
                .let { PairRefAdapter.obj().nullable().toJson(writer,
                        customScalarAdapters, value.ngpCurrentPlatformGame) }
    }

    /**
     * Index 0 is the number fromJson matches for the nested field.
     */
    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString("")
            )
}
