/*
 * Writes a QuadFilters as up to four optional string fields, and supplies decode, the string
 * helper that every adapter here calls for keys and error arguments. decode XORs each character
 * with a key array that is built on first use and kept for later calls. Reading a QuadFilters
 * always throws.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.QuadFilters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import unnamed.StringTable

object StringFieldInputAdapter : Adapter<QuadFilters> {
    /**
     * Holds the key; it stays uninitialized until the first decode call.
     */
    lateinit var xorKey: CharArray

    // XORs each character with a lazily built key stream indexed by position
    fun decode(input: String): String {
        if (!::xorKey.isInitialized) {
            var seed = 3
            // Example: i=0 gives seed (3 + (3 xor 0) + 87) % 63 = 30, then i=1 gives (30 + 31 +
            // 87) % 63 = 22, so every entry stays between 0 and 62.
            xorKey = CharArray(0x7FFF) { i ->
                seed = (seed + (seed xor i) + 87) % 63
                seed.toChar()
            }
        }
        // XOR is its own inverse, so decoding a result again returns the input. Input must be
        // shorter than 32767 characters, or the key index goes out of range and throws.
        return input.mapIndexed { i, char ->
            (char.code xor xorKey[i].code).toChar()
        }.joinToString("") { it.toString() }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuadFilters {
        throw DataReadFailure.create(reader, decode(""), customScalarAdapters, decode(""), decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuadFilters) {
        value.let {
            if (it.first is Optional.Present) {
                writer.name(decode(""))
                NullableStringAdapter.optional().toJson(writer, customScalarAdapters, it.first)
            }
            if (it.second is Optional.Present) {
                writer.name(decode(""))
                // StringAdapter.nullable() behaves like NullableStringAdapter here: Present(null)
                // writes the key and then null.
                StringAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.second)
            }
            if (it.third is Optional.Present) {
                writer.name(decode(""))
                NullableStringAdapter.optional().toJson(writer, customScalarAdapters, it.third)
            }
            if (it.fourth is Optional.Present) {
                writer.name(decode(StringTable.lookup(8024)))
                NullableStringAdapter.optional().toJson(writer, customScalarAdapters, it.fourth)
            }
        }
    }
}
