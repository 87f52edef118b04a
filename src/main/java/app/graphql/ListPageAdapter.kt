/*
 * Converts GameModeInfo to and from a JSON object with five keys, all of them optional. fromJson
 * fills local variables by key index and builds the object once no more known keys come. toJson
 * writes the same five keys back in the same order, including keys whose value is null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ListPageAdapter : Adapter<GameModeInfo> {
    /**
     * Order matters here. Each key's position is the index matched in the when below, so field0
     * through field4 map to modes, maximumPlayers, minimumPlayers, requiresConnectivity and
     * hasControllerSupport.
     */
    private val selectNames = listOf(
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameModeInfo {
        var field0: List<String>? = null
        var field1: Int? = null
        var field2: Int? = null
        var field3: String? = null
        var field4: String? = null
        // Keys may arrive in any order. A key missing from the input leaves its local null, and a
        // key seen twice keeps its last value.
        while (true) {
            when (reader.selectName(selectNames)) {
                // The list as a whole may be null, but each element is read through StringAdapter
                // as a non-null String.
                0 -> field0 = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                1 -> field1 = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> field2 = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> field3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> field4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is checked, so an empty object gives a GameModeInfo with every field null.
        return GameModeInfo(
            modes = field0,
            maximumPlayers = field1,
            minimumPlayers = field2,
            requiresConnectivity = field3,
            hasControllerSupport = field4
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameModeInfo) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.modes)
        writer.name(StringDecoder2.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumPlayers)
        writer.name(StringDecoder2.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumPlayers)
        writer.name(StringDecoder2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.requiresConnectivity)
        writer.name(StringDecoder2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hasControllerSupport)
    }

    val defaultSize = 8
}
