/*
 * Converts a JSON object with one optional nested object to and from NgpLoginData, with
 * ConditionalPairAdapter handling the nested object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LoginResult
import app.graphql2.NgpLoginData

/**
 * JSON adapter for [NgpLoginData].
 */
object OptionalRefAdapter : Adapter<NgpLoginData> {

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginData {
    var ngpLogin: LoginResult? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // The obj(true) wrapper opens and closes the nested object around ConditionalPairAdapter;
        // nullable accepts a JSON null.
        0 -> ngpLogin = ConditionalPairAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No presence check: a missing or null field leaves ngpLogin null.
    return NgpLoginData(
      ngpLogin = ngpLogin
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NgpLoginData) {
    writer.name(StringDecoder5.decodeString(""))
    // The key is always written, followed by a JSON null when ngpLogin is null.
    ConditionalPairAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogin)
  }
}
