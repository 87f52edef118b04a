/*
 * Maps a GameEntityKey to and from a JSON object with two nullable string fields, matching keys by
 * their index in fieldNames. Reading and writing use the same decoded names in the same order, so
 * the index in fromJson lines up with the write order in writeValue.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FieldPairAdapter : Adapter<GameEntityKey> {
    private val fieldNames: List<String> =
        listOf(StringCodec.decode(""), StringCodec.decode(""))

    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): GameEntityKey {
        var gameId: String? = null
        var gameUnifiedEntityId: String? = null

        // Loops one key at a time; keys may come in either order, and a repeated key overwrites
        // the earlier value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> gameId = NullableStringAdapter.fromJson(reader, adapters)
                // Index 1 is the second decoded name; any other key or the end of the object falls
                // through to else.
                1 -> gameUnifiedEntityId =
                    NullableStringAdapter.fromJson(reader, adapters)
                else -> return GameEntityKey(gameId, gameUnifiedEntityId)
            }
        }
    }

    private fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: GameEntityKey,
    ) {
        // Both names are always written, and NullableStringAdapter emits JSON null for a null
        // value.
        writer.name(StringCodec.decode(""))
        NullableStringAdapter.toJson(writer, adapters, value.gameId)

        writer.name(StringCodec.decode(""))
        NullableStringAdapter.toJson(writer, adapters, value.gameUnifiedEntityId)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: GameEntityKey,
    ) = writeValue(writer, adapters, value)
}
