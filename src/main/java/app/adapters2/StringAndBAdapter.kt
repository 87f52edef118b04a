/*
 * Builds an AccountResult from a JSON object in two passes. First the typename field is found and
 * required, then the reader is rewound and TagListAdapter reads the same object into
 * accountFields. write emits the typename and then hands the same writer to TagListAdapter. toJson
 * forwards to write. Field names and the error text come from StringDecoder5 after init sets its
 * key.
 */
package app.adapters2

import app.graphql.TagList
import app.graphql.TagListAdapter
import app.graphql2.AccountResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndBAdapter : Adapter<AccountResult> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    /**
     * Comes after init so that the key is in place when this name is decoded.
     */
    private val NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountResult {
        var typename: String? = null
        var accountFields: TagList? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing typename stops parsing with IllegalStateException before the second pass
        // starts.
        if(typename == null){
            throw IllegalStateException(StringDecoder5.decodeString("").toString())
        }

        reader.rewind()
        // Runs for every typename: no possible-types condition is checked here, so accountFields
        // is always read.
        accountFields = TagListAdapter.fromJson(reader, customScalarAdapters)

        return AccountResult(typename, accountFields)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccountResult
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The writer is handed over without a nested object being opened, so TagListAdapter's
        // output follows the typename in the current object.
        TagListAdapter.toJson(writer, customScalarAdapters, value.accountFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AccountResult
    ) {
        write(writer, customScalarAdapters, value)
    }
}
