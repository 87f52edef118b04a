/*
 * Converts a PageResult to and from JSON. fromJson reads the type-name field, rewinds the reader,
 * and lets TaggedAdapter parse the page fragment only when that type name passes the
 * possible-types check. toJson writes the type name and then, if a page is present, passes the
 * writer to TaggedAdapter.
 */
package app.adapters2

import app.graphql2.DefaultPageFragmentData
import app.graphql2.PageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalValueAdapter : Adapter<PageResult> {
  init {
    // Kotlin runs init blocks and property initializers in declaration order, so this assignment
    // happens before fieldNames calls decode.
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageResult {
    var typename: String? = null
    var page: DefaultPageFragmentData? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A JSON object with no type-name field fails here with IllegalStateException, before any
    // fragment parsing.
    check(typename != null) { StringDecoder.decode("") }

    // The loop above has already consumed fields, so rewinding lets TaggedAdapter read the object
    // from its start. If the check fails, page stays null.
    reader.rewind()
    if (possibleTypes(StringDecoder.decode("")).evaluate(
          customScalarAdapters.variables(),
          typename
      )
    ) {
      page = TaggedAdapter.fromJson(reader, customScalarAdapters)
    }

    return PageResult(
        typename = typename,
        page = page
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageResult) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.page != null) {
      TaggedAdapter.toJson(writer, customScalarAdapters, value.page)
    }
  }
}
