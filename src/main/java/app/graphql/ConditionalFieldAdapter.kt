/*
 * Converts a SectionNode to and from JSON in two passes: it first scans the object for __typename,
 * then rewinds and lets ItemAdapter7 read the same object into the optional fragment, but only
 * when that type name passes the possibleTypes check. Writing mirrors this by emitting the type
 * name and then, when present, the fragment's fields in the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter : Adapter<SectionNode> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionNode {
    var __typename: String? = null
    var conditionalItemData: PageFragment? = null
    while (true) {
      // Only index 0 is wanted here, and any other result ends the scan.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString("").toString())
    }
    // Rewinding to the start of the object lets the fragment adapter read fields the scan already
    // passed over.
    reader.rewind()

    // True only when __typename is one of the five listed types; otherwise pinotSectionData stays
    // null.
    if (possibleTypes(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      conditionalItemData = ItemAdapter7.fromJson(reader, customScalarAdapters)
    }
    return SectionNode(
      typename = __typename!!,
      pinotSectionData = conditionalItemData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionNode) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.pinotSectionData != null) {
      ItemAdapter7.toJson(writer, customScalarAdapters, value.pinotSectionData)
    }
  }
}
