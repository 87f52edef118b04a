/*
 * Converts a VendAuthorizationData to and from a JSON object with one required nested field, read
 * and written through NamedDualFragmentAdapter wrapped by obj(true). fromJson loops while
 * selectName matches that field, and the guard on salt runs after each read. toJson writes the
 * same name followed by the nested object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.VendAuthorizationData
import app.graphql2.VendPlayerAuthorizationCodeData

object SingleItemAdapter2 : Adapter<VendAuthorizationData> {
    @JvmField
    var salt = 2722

    init {
        StringCipher.seed = 1799
    }

    private val FIELD_NAMES = listOf(StringCipher.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendAuthorizationData {
        var authorizationCode: VendPlayerAuthorizationCodeData? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj(true) makes the inner adapter read a nested JSON object, buffering it first.
            authorizationCode = NamedDualFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
            // Guard loop on salt; entered only when salt has been lowered below its initial value.
            if (salt <= 2721) {
                while (true) {
                    val current = salt
                    val step = current + 26
                    val next: Int
                    if (step != 19) {
                        if (step == 113) {
                            while (true) {
                                salt = salt * 122 + current
                            }
                        }
                        if (step == 211) {
                            next = current * 79
                        } else {
                            if (step != 321) {
                                continue
                            }
                            next = salt % 97
                        }
                    } else {
                        salt = current + current
                        next = salt % 97
                    }
                    salt = next
                }
            }
        }
        // A missing field leaves authorizationCode null, so !! throws NullPointerException instead
        // of producing a partial result.
        return VendAuthorizationData(authorizationCode!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendAuthorizationData) {
        writer.name(StringCipher.decode(""))
        NamedDualFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.authorizationCode)
    }
}
