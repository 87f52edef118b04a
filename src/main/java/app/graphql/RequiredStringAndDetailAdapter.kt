/*
 * Parses a PageConnection: a required type name and a pageInfo value that FlagsAdapter2 reads from
 * the same JSON object. No type check guards the second read, so FlagsAdapter2 runs for every type
 * name.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object RequiredStringAndDetailAdapter : Adapter<PageConnection> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageConnection {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename

    // Throws IllegalStateException if the object has no type name.
    check(__typename != null) {
      StringValueAdapter.decryptString("")
    }

    // Rewinds to the object's start after the type-name scan, so FlagsAdapter2 can read fields
    // that came before or after the type name.
    reader.rewind()
    val pageInfo = FlagsAdapter2.fromJson(reader, customScalarAdapters)
    return PageConnection(
      __typename = __typename,
      pageInfo = pageInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PageConnection) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // pageInfo's fields are written in every case, right after the type name.
    FlagsAdapter2.toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
