/*
 * Describes a mutation with a required login key and an optional second key. serializeVariables
 * writes both as named JSON fields, adapter() reads the response into DeleteSlotData, and
 * rootField() builds the mutation root field with the argument selections. equals, hashCode and
 * toString all use the two keys.
 */
package app.graphql2

import app.codec.StringCodec
import app.adapters2.WrapperAdapter3
import app.graphql.input.MutationRootType
import app.graphql.selections2.ArgumentSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

class UpdateUserMutation(
    @JvmField val loginKey: String,
    @JvmField val optionalKey: String?
) : Mutation<DeleteSlotData> {

    /**
     * Serializes variables to the Json format that can be sent to the server
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(StringCodec.decode(""))
        // StringAdapter writes a non-null string, which matches the non-null type of loginKey.
        StringAdapter.toJson(writer, customScalarAdapters, loginKey)
        // The second field name comes from a StringTable entry passed through decode, unlike the
        // first, which decodes a literal.
        writer.name(StringCodec.decode(StringTable.lookup(9968)))
        // NullableStringAdapter writes a JSON null when optionalKey is null, so the second field
        // is written in both cases.
        NullableStringAdapter.toJson(writer, customScalarAdapters, optionalKey)
    }

    override fun id(): String = StringCodec.decode("")

    /**
     * Never returns; every call throws IllegalStateException.
     */
    override fun document(): String = throw IllegalStateException(StringCodec.decode(""))

    override fun name(): String = StringCodec.decode("")

    override fun adapter(): Adapter<DeleteSlotData> = WrapperAdapter3.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringCodec.decode(""), MutationRootType.type)
            .selections(ArgumentSelections.selections)
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateUserMutation) return false

        if (loginKey != other.loginKey) return false
        if (optionalKey != other.optionalKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loginKey.hashCode()
        // A null optionalKey adds 0; for example, a loginKey hash of 2 alone gives 62.
        result = 31 * result + (optionalKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Unlike the other classes, the texts here are decoded on every call instead of being
        // cached in companion fields.
        val builder = StringBuilder(StringCodec.decode(""))
        builder.append(loginKey)
        builder.append(StringCodec.decode(""))
        builder.append(optionalKey).append(')')
        return builder.toString()
    }

    companion object

}
