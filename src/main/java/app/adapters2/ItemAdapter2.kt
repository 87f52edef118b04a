/*
 * Converts ErrorData to and from a GraphQL JSON object with three fields: a raw value turned into
 * BooleanFieldType, an optional nested ErrorMessage read through NameAdapter, and a required
 * __typename string. The position of each name in keys is the index that selectName returns in
 * fromJson, and toJson writes the same three names in the same order.
 */
package app.adapters2

import app.graphql.input.BooleanFieldType
import app.graphql2.ErrorData
import app.graphql2.ErrorMessage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ItemAdapter2 : Adapter<ErrorData> {
    /**
     * Kotlin runs object initializers in declaration order, so this seed is already set when the
     * keys property below is decoded.
     */
    init {
        StringDecoder5.seed = 1799
    }

    private val keys: List<String> =
        listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(StringTable.lookup(9981)), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorData {
        var cause: BooleanFieldType? = null
        var message: ErrorMessage? = null
        var __typename: String? = null

        while (true) {
            // Fields may arrive in any order; each match in keys fills its local variable, and any
            // other result from selectName ends the loop.
            when (reader.selectName(keys)) {
                0 -> cause = JsonStrings.readString(reader, StringDecoder5.decodeString(""), customScalarAdapters, StringDecoder5.decodeString(""))
                    .let { BooleanFieldType.fromRawValue(it) }
                1 -> message = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing cause or __typename makes the !! throw NullPointerException, while a missing
        // message simply stays null.
        return ErrorData(
            cause = cause!!,
            message = message,
            __typename = __typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorData) {
        writer.name(StringDecoder5.decodeString(""))
        writer.value(value.cause.rawValue)
        writer.name(StringDecoder5.decodeString(StringTable.lookup(9981)))
        NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.message)
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
