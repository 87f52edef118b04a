package app.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * The error an input-type adapter throws when asked to read: input types are only written.
 */
object DataReadFailure {
    @JvmStatic
    fun create(
        reader: JsonReader,
        message: String,
        customScalarAdapters: CustomScalarAdapters,
        readerName: String,
        adaptersName: String
    ): IllegalStateException = IllegalStateException(message)

    @JvmStatic
    fun fail(
        reader: JsonReader,
        message: String,
        customScalarAdapters: CustomScalarAdapters,
        readerName: String,
        adaptersName: String
    ): IllegalStateException = create(reader, message, customScalarAdapters, readerName, adaptersName)
}
