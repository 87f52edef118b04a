/*
 * Converts one JSON object to and from CarouselSectionData, whose single fragment payload depends
 * on the object's type name. fromJson scans for the type name, rewinds, and reads the fragment
 * through DetailAdapter2 only when the type condition matches; toJson writes the type name and
 * then the fragment's fields into the same open object.
 */
package app.adapters2

import app.graphql.DetailAdapter2
import app.graphql.DetailData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.CarouselSectionData

/**
 * JSON adapter for [CarouselSectionData]; the fragment is read only for a matching type name.
 */
object ConditionalObjectAdapter : Adapter<CarouselSectionData> {

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselSectionData {
    var typename: String? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent type name throws IllegalStateException here, before any fragment read is
    // attempted.
    check(typename != null) { StringDecoder5.decodeString("").toString() }
    // Rewinding lets DetailAdapter2 see the object from its first field, including fields the scan
    // skipped past.
    reader.rewind()
    val pinotCarouselSection: DetailData2? = if (possibleTypes(
        StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      DetailAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return CarouselSectionData(
      __typename = typename,
      pinotCarouselSectionFragment = pinotCarouselSection
    )
  }

  /**
   * The fragment is written only when present; a null fragment leaves just the type name in the
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CarouselSectionData) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.pinotCarouselSectionFragment != null) {
      DetailAdapter2.toJson(writer, customScalarAdapters, value.pinotCarouselSectionFragment)
    }
  }
}
