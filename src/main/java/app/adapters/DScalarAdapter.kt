package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.ConfigSource
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DScalarAdapter : Adapter<ConfigSource> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ConfigSource {
        val rawValue = JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""))
        return ConfigSource.entries.first { it.rawValue == rawValue }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfigSource,
    ) {
        writer.value(value.rawValue)
    }
}
