package app.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads the raw string value of an enum or scalar from the reader.
 */
object JsonStrings {
    @JvmStatic
    fun readString(
        reader: JsonReader,
        readerName: String,
        customScalarAdapters: CustomScalarAdapters,
        adaptersName: String
    ): String = reader.nextString()!!

    @JvmStatic
    fun read(
        reader: JsonReader,
        readerName: String,
        customScalarAdapters: CustomScalarAdapters,
        adaptersName: String
    ): String = readString(reader, readerName, customScalarAdapters, adaptersName)
}
