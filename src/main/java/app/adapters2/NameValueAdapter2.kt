/*
 * Converts a MessageError to and from a JSON object holding two required strings: a type name at
 * index 0 and a message at index 1 of FIELD_NAMES. fromJson fills locals as matching keys arrive
 * in any order and builds the result once selectName reports the end of the object. toJson writes
 * typename and then message under the same names. Both directions depend on the StringCipher seed
 * set in init.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.MessageError
import unnamed.StringTable

object NameValueAdapter2 : Adapter<MessageError> {
    @JvmField
    var phase = 7211

    init {
        StringCipher.seed = 1799
    }

    /**
     * Index 1 takes its name from StringTable.lookup(9981), the same key that toJson uses, so
     * reading and writing agree only while both calls match.
     */
    private val FIELD_NAMES = listOf(StringCipher.decode(""), StringCipher.decode(StringTable.lookup(9981)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageError {
        var message: String? = null
        var typename: String? = null
        while (true) {
            // If either key is missing, its local stays null and the !! on return throws
            // NullPointerException.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    message = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Guard loop on phase; entered only when phase no longer holds its initial value.
                    if ((phase xor 0x1C2B) != 0) {
                        var current = phase
                        while (true) {
                            current = phase
                            val step = current + 39
                            if (step == 49) {
                                break
                            }
                            if (step != 77) {
                                if (step != 142) {
                                    continue
                                }
                                while (true) {
                                    phase = (phase * 120 xor 0x13E0) shr 28
                                }
                            }
                            phase = (current xor 0x7AF) + current
                        }
                        while (true) {
                            phase += current
                        }
                    }
                }
                else -> return MessageError(typename!!, message!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageError) {
        writer.name(StringCipher.decode(""))
        val adapter = StringAdapter
        adapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringCipher.decode(StringTable.lookup(9981)))
        adapter.toJson(writer, customScalarAdapters, value.message)
    }
}
