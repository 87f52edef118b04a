/*
 * Reads and writes DetailsFragmentData, an object made of a required type name plus up to six
 * optional fragments. fromJson first scans for the single name field. It then rewinds the reader
 * and, for each fragment, evaluates a possibleTypes condition against that name and the request
 * variables; on a match, that fragment's adapter reads the whole object. toJson writes the name
 * and then lets each present fragment write its own fields into the same object, in the same
 * fragment order as reading.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemAdapters : Adapter<DetailsFragmentData> {
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""))

  const val bufferSize: Int = 0x8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsFragmentData {
    var title: String? = null
    while(true) {
      // selectName gives the index into fieldNames, so 0 is the name field. Any other result ends
      // the scan, and a repeated key overwrites the earlier value.
      when (reader.selectName(fieldNames)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The name is required because every fragment condition below is evaluated against it, so
    // parsing fails here without it.
    if ( title == null) throw IllegalStateException(StringValueAdapter.decryptString("").toString())
    // Each fragment adapter reads from the start of the object, so the reader is rewound before
    // every one. Without the rewind, a later adapter would begin where the previous one stopped.
    reader.rewind()
    var singleStringPair: NodeId? = null
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), title)) singleStringPair = SingleStringAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    var stringValuePair: Identifier3? = null
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), title)) stringValuePair = StringValueAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    var wrapperPair: Identifier? = null
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), title)) wrapperPair = WrapperAdapter2.fromJson(reader, customScalarAdapters)
    reader.rewind()
    var pairData4: ResourceId? = null
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), title)) pairData4 = PairAdapter4.fromJson(reader, customScalarAdapters)
    reader.rewind()
    var titlePair: Identifier2? = null
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), title)) titlePair = TitleAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    var textPair: ItemId? = null
    if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), title)) textPair = TextAdapter.fromJson(reader, customScalarAdapters)
    return DetailsFragmentData(title, singleStringPair, stringValuePair, wrapperPair, pairData4, titlePair, textPair)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsFragmentData) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // Fragments that were not matched on read are null and write nothing, so only the name field
    // always appears in the output.
    value.nodeId?.let {
      SingleStringAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.identifier3?.let {
      StringValueAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.identifier?.let {
      WrapperAdapter2.writeValue(writer, customScalarAdapters, it)
    }
    value.resourceId?.let {
      PairAdapter4.toJson(writer, customScalarAdapters, it)
    }
    value.identifier2?.let {
      TitleAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.itemId?.let {
      TextAdapter.writeValue(writer, customScalarAdapters, it)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DetailsFragmentData
  ) = writeFields(writer, customScalarAdapters, value)
}
