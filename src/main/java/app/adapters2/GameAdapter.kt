/*
 * Decodes a Game from JSON by collecting the type name and unifiedEntityId, then rewinding the
 * reader so MultiFieldAdapter can build onGame from the same object. Both leading fields are
 * required: a missing type name raises IllegalStateException and a missing id raises
 * NullPointerException. Reading the type name also consults flowState, a mutable value shared by
 * every call on this object. toJson writes the two strings, then the onGame fields.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game

object GameAdapter: Adapter<Game> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString(""),
        decodeString("")
    )

    /**
     * Shared across all decoding calls; the branch in fromJson changes it only once it no longer
     * holds this starting value.
     */
    var flowState: Int = 0x1faE

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
        var typename: String? = null
        var unifiedEntityId: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Opaque control flow, only entered once flowState differs from its initial value
                    if ((flowState xor 0x1FAE) != 0) {
                        // The case is picked from flowState plus 52; for example flowState 67
                        // gives 119 and becomes 67 * 68 % 75 = 56, then 56 * 31 = 1736, while
                        // flowState 144 gives 196 and becomes 4464.
                        while (true) {
                            val current = flowState
                            when (current + 52) {
                                56 -> {
                                    while (true) {
                                        flowState = flowState % 94 * 82 % 67
                                    }
                                }
                                119 -> {
                                    flowState = current * 68 % 75
                                    flowState *= 31
                                    break
                                }
                                196 -> {
                                    flowState *= 31
                                    break
                                }
                            }
                        }
                    }
                }
                1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (typename == null) {
            throw IllegalStateException(decodeString("").toString())
        }

        // Rewinding is needed because MultiFieldAdapter reads the object from its start, including
        // the fields already consumed above.
        reader.rewind()
        val onGame = MultiFieldAdapter.fromJson(reader, customScalarAdapters)
        return Game(
            __typename = typename,
            unifiedEntityId = unifiedEntityId!!,
            onGame = onGame
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Game) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
        MultiFieldAdapter.toJson(writer, customScalarAdapters, value.onGame)
    }
}
