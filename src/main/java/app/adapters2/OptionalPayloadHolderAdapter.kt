/*
 * Reads and writes an SsoLoginData whose only field, ssoLogin, is an optional object handled by
 * ChoiceAdapter.
 */
package app.adapters2

import app.graphql2.SsoLoginData
import app.graphql2.SsoLoginResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalPayloadHolderAdapter : Adapter<SsoLoginData> {
  const val VERSION: Int = 8

  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  /**
   * The field name comes from StringTable entry 9983 passed through the decoder. toJson looks it
   * up and decodes it again on each call rather than reusing this list.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(StringTable.lookup(9983)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginData {
    var ssoLogin: SsoLoginResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ssoLogin =
            ChoiceAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent or null field leaves ssoLogin null, and the result is built without error.
    return SsoLoginData(
      ssoLogin = ssoLogin
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SsoLoginData) {
    writer.name(StringDecoder5.decodeString(StringTable.lookup(9983)))
    ChoiceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.ssoLogin)
  }
}
