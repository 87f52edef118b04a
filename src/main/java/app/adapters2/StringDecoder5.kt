/*
 * Has two roles: an adapter for InfoListWrapper, whose single field is an optional list of
 * non-null SuccessData objects, and the string decoder that every adapter here uses to build its
 * field names. decodeString XORs each input character with one entry of a key table that is built
 * on first use and cached in keyTable. BUILD_STAMP is shared state, and each of the other adapters
 * writes it back to 1799 in its init block.
 */
package app.adapters2

import app.graphql2.InfoListWrapper
import app.graphql2.SuccessData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object StringDecoder5 : Adapter<InfoListWrapper> {
    var BUILD_STAMP = 1799
    var seed = 0
    var key = 0
    var decodeKey = 0
    /**
     * keyTable must stay declared above FIELD_NAMES because properties initialize in order and
     * FIELD_NAMES already calls decodeString. If the null initializer came later, it would wipe
     * the table just built.
     */
    var keyTable: CharArray? = null
    private val FIELD_NAMES: List<String> = listOf(decodeString(StringTable.stringAt(9982)))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoListWrapper {
        var infos: List<SuccessData>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    // list().nullable() makes the list itself optional while every element must be
                    // a non-null object, the reverse of ListDataAdapter's chain.
                    infos =
                        NullableFlagAdapter
                            .obj()
                            .list()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                    // skipped while BUILD_STAMP keeps its initial value
                    if ((BUILD_STAMP xor 0x707) != 0) {
                        while (true) {
                            val stamp = BUILD_STAMP
                            val shifted = stamp + 26
                            if (shifted != 73) {
                                if (shifted == 95) {
                                    while (true) {
                                        BUILD_STAMP = (BUILD_STAMP * 94) xor 0xc47
                                    }
                                }
                                if (shifted == 286) {
                                    while (true) {
                                        BUILD_STAMP = (BUILD_STAMP + stamp) xor 0xe29
                                    }
                                }
                                if (shifted != 445) {
                                    continue
                                }
                            } else {
                                BUILD_STAMP = stamp + stamp + stamp
                            }
                            BUILD_STAMP = (BUILD_STAMP + stamp) * 105
                        }
                    }
                }
                else -> break
            }
        }
        return InfoListWrapper(infos)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoListWrapper) {
        writer.name(decodeString(StringTable.stringAt(9982)))
        NullableFlagAdapter
            .obj()
            .list()
            .nullable()
            .toJson(
                writer,
                customScalarAdapters,
                value.infos,
            )
    }

    fun decodeString(encodedString: String): String {
        // the key table is built once and shared by all later calls
        val cArr2 = keyTable ?: CharArray(32767).also { cArr ->
            keyTable = cArr
            // Each step adds i2r, i2r xor i and 60, then reduces mod 63, so every entry lies in
            // 0..62; at i = 0 this gives (3 + 3 + 60) % 63 = 3.
            var i2r = 3
            var i = 0
            while (i < cArr.size) {
                i2r = (i2r + (i2r xor i) + 60) % 63
                cArr[i] = i2r.toChar()
                i++
            }
        }

        // The output has the input's length, and character i uses table entry i, so input longer
        // than 32767 characters throws ArrayIndexOutOfBoundsException.
        val cArr = CharArray(encodedString.length)
        val charArray = encodedString.toCharArray()
        val length = encodedString.length
        var i = 0

        while (i < length) {
            val c = cArr2[i].code
            // XOR with the same entry is its own inverse, so passing the output back through
            // decodeString restores the input.
            val xor = charArray[i].code xor c
            cArr[i] = xor.toChar()
            i++
        }
        return String(cArr)
    }

    /**
     * Same result as decodeString; it shares the cached table.
     */
    fun decode(encodedString: String): String = decodeString(encodedString)

    const val VERSION: Int = 8
}
