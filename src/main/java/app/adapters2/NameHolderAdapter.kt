/*
 * Reads and writes SsoToken, an object with one required string field under the single listed
 * name.
 */
package app.adapters2

import app.graphql2.SsoToken
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NameHolderAdapter : Adapter<SsoToken> {
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(StringDecoder5.decodeString(""))

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoToken {
    var ssoToken0: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // The field may appear anywhere among the object's names, and the loop ends once
        // selectName reports no further listed name.
        0 -> ssoToken0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // !! throws NullPointerException when the object lacked the listed field, so a missing token
    // fails here rather than later.
    return SsoToken(
      ssoToken = ssoToken0!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SsoToken
  ) {
    writer.name(StringDecoder5.decodeString(""))
    // toJson always writes the field, in the same form fromJson expects.
    StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
  }
}
