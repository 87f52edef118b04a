/*
 * Decodes and encodes a result object that carries a typename plus two optional fragments, each
 * filled only when the typename matches its condition. fromJson reads the typename first, then
 * rewinds before each fragment so that SingleValueAdapter and NullableValueAdapter4 each read the
 * whole object from its start. Both may be set when both conditions accept the same typename.
 * toJson writes the typename and then whichever fragments are non-null, in the same order, into
 * one object.
 */
package app.adapters2

import app.graphql2.Code
import app.graphql2.Description
import app.graphql2.VendPlayerAuthorizationCodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// contains a named field and two fragments
object NamedDualFragmentAdapter: Adapter<VendPlayerAuthorizationCodeData> {
    /**
     * Sets the decodeKey of StringDecoder5, which every adapter in this package also sets, before
     * RESPONSE_NAMES below decodes its entry.
     */
    init {
        StringDecoder5.decodeKey = 1799
    }

    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCodeData {
        var typeName: String? = null
        var success: Code? = null
        var error: Description? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename makes check throw IllegalStateException, since the fragment
        // conditions below cannot be evaluated without it.
        check(typeName != null) {
            StringDecoder5.decodeString("")
        }

        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            success = SingleValueAdapter.fromJson(reader, customScalarAdapters)
        }

        // Without this second rewind the reader would sit wherever the first fragment adapter
        // stopped, and the error fragment would miss fields.
        reader.rewind()
        if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),
                typeName)
        ) {
            error = NullableValueAdapter4.fromJson(reader, customScalarAdapters)
        }

        return VendPlayerAuthorizationCodeData(
            typename = typeName,
            onNGPVendPlayerAuthorizationCodeSuccess = success,
            onNGPVendPlayerAuthorizationCodeError = error
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCodeData) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.onNGPVendPlayerAuthorizationCodeSuccess != null) {
            SingleValueAdapter.toJson(writer, customScalarAdapters, value.onNGPVendPlayerAuthorizationCodeSuccess)
        }

        if (value.onNGPVendPlayerAuthorizationCodeError != null) {
            NullableValueAdapter4.toJson(writer, customScalarAdapters, value.onNGPVendPlayerAuthorizationCodeError)
        }
    }

    const val VERSION = 8
}
