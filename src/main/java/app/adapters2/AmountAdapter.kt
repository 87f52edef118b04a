/*
 * Converts an NgpTokenRenewal to and from its GraphQL JSON object, which has three fields: a
 * nullable number, a nullable nested token object and a required nested limits object. fromJson
 * matches each key against FIELD_NAMES and branches on the returned index, while toJson writes the
 * same three names in the same order. FIELD_NAMES and the names in toJson must therefore stay in
 * step. Nested objects go through NameOnlyAdapter2 and ConditionalFragmentAdapter2, wrapped by
 * obj(). Every name lookup depends on the shared StringCipher seed set in init.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.AuthToken
import app.graphql2.LimitsResult
import app.graphql2.NgpTokenRenewal

object AmountAdapter : Adapter<NgpTokenRenewal> {
    @JvmField
    var cursor = 5434

    init {
        // This runs before FIELD_NAMES is built, because Kotlin runs init blocks and property
        // initializers in textual order.
        StringCipher.seed = 1799
    }

    private val FIELD_NAMES = listOf(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpTokenRenewal {
        var limits: LimitsResult? = null
        var ngpTokenExpirationEpoch: Double? = null
        var renewedAccessToken: AuthToken? = null
        while (true) {
            // selectName skips keys not in FIELD_NAMES and returns -1 at the end of the object,
            // which falls to the else branch and builds the result. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    ngpTokenExpirationEpoch = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Guard loop on cursor; entered only when cursor no longer holds its initial value.
                    if ((cursor xor 0x153A) != 0) {
                        while (true) {
                            val current = cursor
                            val step = current + 52
                            if (step != 4) {
                                if (step != 71) {
                                    continue
                                }
                                while (true) {
                                    cursor = cursor % 14 shr 113
                                }
                            }
                            while (true) {
                                cursor += current
                            }
                        }
                    }
                }
                1 -> renewedAccessToken = NameOnlyAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                // Limits is required: if its key never appears, limits stays null and the !! in
                // the else branch throws NullPointerException.
                2 -> limits = ConditionalFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> return NgpTokenRenewal(ngpTokenExpirationEpoch, renewedAccessToken, limits!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpTokenRenewal) {
        writer.name(StringCipher.decode(""))
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ngpTokenExpirationEpoch)
        writer.name(StringCipher.decode(""))
        NameOnlyAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.renewedAccessToken)
        writer.name(StringCipher.decode(""))
        ConditionalFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.limits)
    }
}
