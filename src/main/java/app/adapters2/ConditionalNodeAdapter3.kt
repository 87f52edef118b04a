/*
 * Reads and writes SectionListPageRef, which holds a type name and an optional fragment. fromJson
 * first scans for the one listed field to get the type name. It then rewinds and hands the same
 * object to ItemAdapter2, but only when that name is one of twelve listed types; otherwise the
 * fragment stays null. toJson writes the name and type name, then lets ItemAdapter2 add its fields
 * to the object the caller opened.
 */
package app.adapters2

import app.graphql.ItemAdapter2
import app.graphql2.SectionListPageRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ConditionalNodeAdapter3 : Adapter<SectionListPageRef> {
  /**
   * Object init runs once, on first use. Every adapter here writes the same value to this shared
   * field, so their order of first use does not change it.
   */
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(StringDecoder5.decodeString(""))

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionListPageRef {
    var typename: kotlin.String? = null
    while (true) {
      val __typename0 = reader.selectName(fieldNames)
      when (__typename0) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // Throws IllegalStateException when the scan found no listed field, because the type test
    // below cannot run without a name.
    checkNotNull(typename) {
      StringDecoder5.decodeString("").toString()
    }

    // rewind
    reader.rewind()
    // The rewind above goes back to the object's start so ItemAdapter2 can read fields the scan
    // already passed. This needs a reader that can go back, such as a buffered one.
    val pinotSectionListPage0 = if (possibleTypes(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      ItemAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return SectionListPageRef(
      typename = typename,
      pinotSectionListPage = pinotSectionListPage0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SectionListPageRef
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.pinotSectionListPage != null) {
      ItemAdapter2.toJson(writer, customScalarAdapters, value.pinotSectionListPage)
    }
  }
}
