/*
 * Reads and writes a PinotSectionData value whose JSON object may match up to three fragments.
 * fromJson first scans for the type-name field and fails if it is absent. Before each of three
 * type checks it rewinds the reader, so each fragment adapter parses the same object from its
 * start; a fragment whose type set does not contain the type name stays null. toJson writes the
 * type name, then the fields of each non-null fragment into the same open object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ConditionalFragmentsAdapter : Adapter<PinotSectionData> {
  private val fieldNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionData {
    var typename: String? = null
    while (true) {
      // A result of 0 means the one listed name matched; any other result leaves the loop.
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename

    // Throws IllegalStateException when no type name was read, because every fragment check below
    // needs it.
    check(__typename != null) {
      StringValueAdapter.decryptString("")
    }

    // The scan above has moved past the type name, and each fragment adapter needs the whole
    // object, so the reader goes back to the object's start.
    reader.rewind()
    // evaluate is true only when __typename is one of the given possible types under the current
    // variables; otherwise this fragment is null.
    val standardSectionTreatment_autokey = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      NameFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    else null

    // Rewinds again because the previous fragment adapter may have consumed the object.
    reader.rewind()
    val multiHeadlineSectionTreatment_autokey = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      RecordAdapter4.fromJson(reader, customScalarAdapters)
    }

    else null

    reader.rewind()
    val billboardSectionTreatment_autokey = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      StringValueAdapter2.fromJson(reader, customScalarAdapters)
    }

    else null

    return PinotSectionData(
      __typename = __typename,
      standardSectionTreatment = standardSectionTreatment_autokey,
      multiHeadlineSectionTreatment = multiHeadlineSectionTreatment_autokey,
      billboardSectionTreatment = billboardSectionTreatment_autokey
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotSectionData) {
    // No beginObject here: the type name and every present fragment's fields go into one object
    // the caller has already opened.
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.standardSectionTreatment?.let { NameFragmentAdapter.toJson(writer, customScalarAdapters, it) }
    value.multiHeadlineSectionTreatment?.let { RecordAdapter4.toJson(writer, customScalarAdapters, it) }
    value.billboardSectionTreatment?.let { StringValueAdapter2.toJson(writer, customScalarAdapters, it) }
  }
}
