/*
 * Maps RegisterPushConsentData to and from a JSON object holding one required nested object, whose
 * contents StringDecoder5 reads and writes.
 */
package app.adapters2

import app.graphql2.InfoListWrapper
import app.graphql2.RegisterPushConsentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter2 : Adapter<RegisterPushConsentData> {
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    private val FIELD_NAMES = listOf(
        decodeString("")
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RegisterPushConsentData {
        var registerPushConsent: InfoListWrapper? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(false) hands the reader to StringDecoder5 without first buffering the nested
                // object.
                0 -> registerPushConsent = StringDecoder5.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! makes the field mandatory: an object without it fails with NullPointerException.
        return RegisterPushConsentData(
            registerPushConsent = registerPushConsent!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RegisterPushConsentData
    ) {
        // toJson writes the field name and then the nested object, through the same unbuffered
        // wrapper that is used for reading.
        writer.name(decodeString(""))
        StringDecoder5.obj(false).toJson(writer, customScalarAdapters, value.registerPushConsent)
    }
}
