/*
 * Maps JSON to UserProfile2, which has two required strings read with StringAdapter and an
 * optional nested object read by NullableStringValueAdapter2 through obj() and nullable(). Unlike
 * the fragment adapters here, the typename is an ordinary listed field, so no rewind is needed.
 * toJson writes the three names in list order, matching the indexes used by fromJson.
 */
package app.adapters2

import app.graphql2.StringValue2
import app.graphql2.UserProfile2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedPairAdapter : Adapter<UserProfile2> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfile2 {
        var typename: String? = null
        var userId: String? = null
        var localizedDescription: StringValue2? = null
        while (true) {
            // Index 0 fills typename, 1 fills userId and 2 fills localizedDescription. Any other
            // key is skipped by selectName, and -1 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null and an absent key both leave localizedDescription null, because the
                // variable starts out null.
                2 -> localizedDescription = NullableStringValueAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename or userId throws NullPointerException here.
        return UserProfile2(typename!!, userId!!, localizedDescription)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserProfile2
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name(StringDecoder5.decodeString(""))
        // A null localizedDescription is written as JSON null under its name.
        NullableStringValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }

    const val VERSION = 8
}
