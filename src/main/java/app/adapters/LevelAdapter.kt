/*
 * Round-trips Level through a single JSON string. fromJson hands the text read by
 * JsonStrings.readString to Level.parse, and toJson writes Level.value.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.Level
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LevelAdapter : Adapter<Level> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Level {
        return Level.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Level,
    ) {
        // A round trip works only if Level.parse accepts the string that value holds.
        writer.value(value.value)
    }
}
