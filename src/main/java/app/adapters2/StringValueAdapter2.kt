/*
 * Converts a JSON object with one required string field to and from AutoLoginTokenData.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.AutoLoginTokenData

/**
 * JSON adapter for [AutoLoginTokenData].
 */
object StringValueAdapter2 : Adapter<AutoLoginTokenData> {

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoLoginTokenData {
    var createAutoLoginToken: String? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // StringAdapter requires a JSON string here; a JSON null is not accepted as a value.
        0 -> createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the field never appeared, the assertion throws NullPointerException, so the result always
    // holds a token string.
    return AutoLoginTokenData(
      createAutoLoginToken = createAutoLoginToken!!
    )
  }

  /**
   * The same decoded name is used for writing as for reading, keeping the key the same in both
   * directions.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AutoLoginTokenData) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
  }
}
