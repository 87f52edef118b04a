/*
 * Converts a LinkFragment to and from a JSON object with four keys: a required name string, a
 * required count integer, a required url string and an optional description. fromJson keeps each
 * value in a local variable as selectName reports its key, then builds the fragment once the loop
 * ends. writeValue emits the same four keys in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object RecordAdapter2 : Adapter<LinkFragment> {
    var phase: Int = 2191
    /**
     * The position of each name in this list is the index that selectName returns, so it must
     * match the branch numbers in fromJson.
     */
    private val fieldNames: List<String> = listOf(
        m0_2.kqA(""),
        m0_2.kqA(""),
        m0_2.kqA(""),
        m0_2.kqA(StringTable.`_۟ۦۥ`(17))
    )
    val bufferSize: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkFragment {
        // All four start as null, so a missing key can be detected when the object is built.
        var name: String? = null
        var count: Int? = null
        var url: String? = null
        var description: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> {
                    // StringAdapter does not accept null, so a JSON null here makes reading fail
                    // instead of storing null.
                    name = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    count = IntAdapter.fromJson(reader, customScalarAdapters)
                    if (phase <= 2190) {
                        while (true) {
                            val current: Int = phase
                            val next: Int = current + 78
                            if (next == 99) {
                                phase = current % 39
                                break
                            } else if (next != 103) {
                            } else {
                                while (true) {
                                    phase = phase xor 0x127d shr 37
                                }
                                
                            }
                        }
                    }
                }
                2 -> {
                    url = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    // Only description goes through NullableStringAdapter, so it is the only field
                    // that may be absent or null in the result.
                    description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> {
                    val ignored: String = LinkFragment.toStringSeparatorA
                    // A missing count, name or url makes the matching !! throw a
                    // NullPointerException, which aborts parsing of the whole object.
                    val intValue: Int = count!!
                    return LinkFragment(name!!, intValue, url!!, description)
                }
            }
            
        }
        
    }

    /**
     * Writes the keys in the order of fieldNames, each followed by the adapter that reads it, so a
     * written object reads back into an equal fragment.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkFragment) {
        writer.name(m0_2.kqA(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(m0_2.kqA(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(m0_2.kqA(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name(m0_2.kqA(StringTable.`_۟ۦۥ`(17)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkFragment) {
        writeValue(writer, customScalarAdapters, value)
    }
}
