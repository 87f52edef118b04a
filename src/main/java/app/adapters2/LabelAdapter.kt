/*
 * Converts MessageValue to and from a one-field JSON object. The field name is obtained from
 * StringTable.lookup(9981) and passed through StringDecoder.decode.
 */
package app.adapters2

import app.graphql2.MessageValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object LabelAdapter : Adapter<MessageValue> {
  init {
    StringDecoder.seed = 1799
  }

  /**
   * toJson repeats this lookup and decode instead of reusing fieldNames.
   */
  private val fieldNames = listOf(StringDecoder.decode(StringTable.lookup(9981)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageValue {
    var message: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the message field is absent, message stays null and !! throws NullPointerException.
    return MessageValue(
        message = message!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageValue) {
    writer.name(StringDecoder.decode(StringTable.lookup(9981)))
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
