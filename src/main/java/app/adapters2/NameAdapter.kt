/*
 * Converts an ErrorMessage to and from a JSON object with one required string field, whose name
 * StringDecoder5 decodes from StringTable entry 9981. fromJson scans the names and keeps the
 * message, write emits that name and the value, and toJson forwards to write.
 */
package app.adapters2

import app.graphql2.ErrorMessage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NameAdapter : Adapter<ErrorMessage> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    /**
     * Built after init so that the key is set. write decodes the same table entry, so the name it
     * writes is the one fromJson matches.
     */
    private val NAMES = listOf(StringDecoder5.decodeString(StringTable.getString(9981)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ErrorMessage {
        var message: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the message field is missing, message is still null here and the !! throws
        // NullPointerException.
        return ErrorMessage(
            message = message!!
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorMessage
    ) {
        writer.name(StringDecoder5.decodeString(StringTable.getString(9981)))
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorMessage
    ) {
        write(writer, customScalarAdapters, value)
    }
}
