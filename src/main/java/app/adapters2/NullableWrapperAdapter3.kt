/*
 * Decodes and encodes RenewSsoTokenMutationData, which holds one optional nested object. That
 * object is parsed and written by ResourceAdapter through a buffered, nullable object adapter. If
 * the field is absent or null, renewSSOToken is null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.RenewSsoTokenMutationData
import app.graphql2.SsoTokenResult

object NullableWrapperAdapter3 : Adapter<RenewSsoTokenMutationData> {
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSsoTokenMutationData {
        var renewSSOToken: SsoTokenResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that ResourceAdapter can rewind within
                // it, and nullable() accepts a JSON null.
                0    -> renewSSOToken = ResourceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Reaching the end of the object without the field leaves the value null instead of
        // failing.
        return RenewSsoTokenMutationData(renewSSOToken)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSsoTokenMutationData, ) {
        writer.name(StringDecoder5.decodeString(""))
        ResourceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.renewSSOToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSsoTokenMutationData) {
        writeValue(writer, customScalarAdapters, value)
    }
}
