/*
 * Reads and writes NgpAccessResult, an object carrying a type name and two optional fragments
 * chosen by __typename. fromJson scans once for the type name and then rewinds before each
 * fragment check, so AmountAdapter and TypedRefAdapter2 each read the object from its start. Both,
 * one or neither fragment may be set, depending on the possible types. toJson writes the type name
 * and then the fields of whichever fragments are non-null into the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.ActionWithText
import app.graphql2.NgpAccessResult
import app.graphql2.NgpTokenRenewal

object ObjectWithTwoOptionalAdapter : Adapter<NgpAccessResult> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccessResult {
        var __typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing type name throws IllegalStateException here, because both fragment checks
        // below need it.
        checkNotNull(__typename) { StringDecoder.decode("") }
        reader.rewind()
        val onNGPAccess: NgpTokenRenewal? =
            if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
                AmountAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

        // The second rewind is needed because AmountAdapter may have advanced the reader; without
        // it TypedRefAdapter2 would start reading partway through the object.
        reader.rewind()
        val onNGPAccessDeniedError: ActionWithText? =
            if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
                TypedRefAdapter2.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

        return NgpAccessResult(
            __typename = __typename,
            onNGPAccess = onNGPAccess,
            onNGPAccessDeniedError = onNGPAccessDeniedError
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccessResult) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null fragments are skipped, so only fragments that were decoded write their fields back.
        if (value.onNGPAccess != null) {
            AmountAdapter.toJson(writer, customScalarAdapters, value.onNGPAccess)
        }

        if (value.onNGPAccessDeniedError != null) {
            TypedRefAdapter2.toJson(writer, customScalarAdapters, value.onNGPAccessDeniedError)
        }
    }
}
