/*
 * Converts a response object with one optional logout result to LogoutData and back, delegating
 * the nested object to ConditionalPairAdapter2 wrapped by obj(true) and nullable(). Reading and
 * writing use the same wrapper chain, so a null logout is written as JSON null and read back as
 * null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LogoutData
import app.graphql2.LogoutResultData

internal object OptionalObjectAdapter3 : Adapter<LogoutData> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LogoutData {
    // The last value wins if the key repeats; an absent key or JSON null leaves it null.
    var logout: LogoutResultData? = null
    while(true) {
      when (reader.selectName(selectionNames)) {
        0 -> logout = ConditionalPairAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LogoutData(
      logout = logout
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LogoutData
  ) {
    writer.name(decodeString(""))
    // The caller must already have opened the enclosing object, because only the name and its
    // value are emitted here.
    ConditionalPairAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.logout)
  }
}
