/*
 * Maps RevokePushConsentData, which holds one required ResultList, to and from JSON. The nested
 * object is delegated to ResultListAdapter, wrapped by obj().
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.ResultList
import app.graphql2.RevokePushConsentData

object SingleObjectAdapter : Adapter<RevokePushConsentData> {
    init {
        decoderState = 1799
    }

    private val RESPONSE_FIELDS = listOf(
        decodeString(""),
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokePushConsentData {
        var revokePushConsent: ResultList? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj() is used without nullable(), so this key must hold an object rather than a
                // JSON null.
                0 -> revokePushConsent = ResultListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // revokePushConsent!! throws when the key is absent from the object.
        return RevokePushConsentData(
            revokePushConsent = revokePushConsent!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokePushConsentData) {
        writer.name(decodeString(""))
        // The property is non-null by type, so writing needs no null branch.
        ResultListAdapter.obj().toJson(writer, customScalarAdapters, value.revokePushConsent)
    }
}
