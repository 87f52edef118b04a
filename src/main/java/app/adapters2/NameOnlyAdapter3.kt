/*
 * Converts an IdWrapper to and from a JSON object with one string id field, whose key comes from
 * the same StringPool entry for both reading and writing.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringPool

object NameOnlyAdapter3 : Adapter<app.graphql2.IdWrapper> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql2.IdWrapper {
        var __id: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the id field never appeared before the loop ended, the !! throws NullPointerException
        // instead of building a wrapper with no id.
        return app.graphql2.IdWrapper(__id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            app.graphql2.IdWrapper) {
        writer.name(decodeString(StringPool.stringAt(9987)))
                .let { StringAdapter.toJson(writer, customScalarAdapters, value.id) }
    }

    /**
     * Index 0 here is the value fromJson matches for the id.
     */
    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString(StringPool.stringAt(9987))
            )
}
