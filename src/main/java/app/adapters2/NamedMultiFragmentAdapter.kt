/*
 * Maps a user lookup result, keyed by its typename, to up to three optional fragment values: a
 * public user, a not-found error and a lookup error. fromJson runs the same pattern three times:
 * rewind, test the typename against one fragment's possible types with the request variables, and
 * on a match parse the whole object with that fragment's adapter. Fragments that do not match stay
 * null. toJson writes the typename first and then each non-null fragment.
 */
package app.adapters2

import app.graphql2.LocalizedUserResult
import app.graphql2.PublicUserResult
import app.graphql2.UserIdentity
import app.graphql2.UserProfile2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// contains a named field and multiple fragments
object NamedMultiFragmentAdapter: Adapter<PublicUserResult> {
    init {
        StringDecoder5.decodeKey = 1799
    }

    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUserResult {
        var typeName: String? = null
        var publicUser: UserIdentity? = null
        var notFoundError: LocalizedUserResult? = null
        var lookupError: UserProfile2? = null

        // selectName returns 0 only for the single response name; any other field or the end of
        // the object ends the scan, leaving typeName null if it was not seen.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typeName != null) {
            StringDecoder5.decodeString("")
        }

        // Each fragment starts from a rewound reader because the typename loop and any earlier
        // fragment adapter have already moved past fields it needs.
        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            publicUser = NamedRefAdapter3.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            notFoundError = NamedValueAdapter3.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typeName)) {
            lookupError = NamedPairAdapter.fromJson(reader, customScalarAdapters)
        }

        return PublicUserResult(
            typename = typeName,
            publicUser = publicUser,
            notFoundError = notFoundError,
            lookupError = lookupError
        )
    }

    /**
     * No beginObject or endObject is called here, so the caller must have an object open; each
     * fragment adapter appends its fields to it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUserResult) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.publicUser != null) {
            NamedRefAdapter3.toJson(writer, customScalarAdapters, value.publicUser)
        }

        if (value.notFoundError != null) {
            NamedValueAdapter3.toJson(writer, customScalarAdapters, value.notFoundError)
        }

        if (value.lookupError != null) {
            NamedPairAdapter.toJson(writer, customScalarAdapters, value.lookupError)
        }
    }

    const val VERSION = 8
}
