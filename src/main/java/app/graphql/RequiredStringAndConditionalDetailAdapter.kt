/*
 * Parses a CarouselSectionWrapper: a required type name plus one fragment that DetailAdapter2
 * fills only when the type name matches its possible types. The type name is found first; the
 * reader is then rewound, so DetailAdapter2 sees the same object from its start.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object RequiredStringAndConditionalDetailAdapter : Adapter<CarouselSectionWrapper> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselSectionWrapper {
    var typename: String? = null
    var pinotCarouselSection: DetailData2? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename

    // A missing type name throws IllegalStateException, because the type check below cannot run
    // without it.
    check(__typename != null) {
      StringValueAdapter.decryptString("")
    }

    reader.rewind()
    // With no match, pinotCarouselSection keeps its initial null and nothing more is read from the
    // object here.
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      pinotCarouselSection = DetailAdapter2.fromJson(reader, customScalarAdapters)
    }
    return CarouselSectionWrapper(
      __typename = __typename,
      pinotCarouselSectionFragment = pinotCarouselSection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CarouselSectionWrapper) {
    // Writes the type name, then the fragment's fields only when the fragment is set, all into the
    // same object the caller has opened.
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.pinotCarouselSectionFragment?.let { DetailAdapter2.toJson(writer, customScalarAdapters, it) }
  }
}
