/*
 * Splits a profile switch result into success and failure branches chosen by typename. fromJson
 * reads the typename, then twice rewinds and tests it against each branch's possible types,
 * letting CompositeAdapter parse the success data and TypedFieldAdapter2 the failure reason from
 * the same object. A branch that does not match stays null. toJson writes the typename, then only
 * the branches that are set, success before failure.
 */
package app.adapters2

import app.graphql2.AuthSession
import app.graphql2.LocalizedReason
import app.graphql2.ProfileSwitchResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// inline fragments and their typename
object NamedPairFragmentAdapter: Adapter<ProfileSwitchResult> {
    init {
        StringDecoder5.decodeKey = 1799
    }

    /**
     * Holds the one field name the typename loop looks for; its index 0 is what the when branch
     * below matches.
     */
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSwitchResult {
        var typeName: String? = null
        var onSuccess: AuthSession? = null
        var onFailure: LocalizedReason? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typeName != null) {
            StringDecoder5.decodeString("")
        }

        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            onSuccess = CompositeAdapter.fromJson(reader, customScalarAdapters)
        }

        // The second rewind puts the reader back at the object's start, since CompositeAdapter may
        // have consumed fields that the failure branch must also read.
        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            onFailure = TypedFieldAdapter2.fromJson(reader, customScalarAdapters)
        }

        return ProfileSwitchResult(
            typename = typeName,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSwitchResult) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.onSuccess != null) {
            CompositeAdapter.toJson(writer, customScalarAdapters, value.onSuccess)
        }

        if (value.onFailure != null) {
            TypedFieldAdapter2.toJson(writer, customScalarAdapters, value.onFailure)
        }
    }

    const val VERSION = 8
}
