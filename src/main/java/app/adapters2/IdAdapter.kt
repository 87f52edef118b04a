/*
 * Reads and writes Token, an object with one required string field.
 */
package app.adapters2

import app.graphql2.Token
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter : Adapter<Token> {
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  /**
   * Only index 0 is matched, and any other result ends the scan.
   */
  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Token {
     var token: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // token!! throws NullPointerException when the field was never matched, so an object lacking
    // it fails here rather than producing a Token.
    return Token(
        token = token!!
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Token) {
    writer.name(ItemListAdapter5.decodeString(""))
    // The token is non-null in Token, so it is always written as a JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Token) {
    writeValue(writer, customScalarAdapters, value)
  }
}
