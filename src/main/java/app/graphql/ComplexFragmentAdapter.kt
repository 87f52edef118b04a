/*
 * Converts a NodeData value to and from Apollo JSON. fromJson first reads the single label field
 * and requires it. It then rewinds the reader before each of four type-conditioned sub-adapters,
 * so each one reads the same object from its start. A sub-adapter runs only when
 * possibleTypes(...).evaluate matches the label against the query variables; otherwise that part
 * stays null. writeData writes the label and then hands each non-null part to the adapter that
 * read it, so those parts' fields land in the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ComplexFragmentAdapter: Adapter<NodeData> {
  val VERSION = 8
  
  /**
   * The position in this list is the index selectName returns, so index 0 maps to label.
   */
  private val names = listOf(
    StringDecoder2.decryptString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NodeData {
    var label: String? = null
    // The loop runs until selectName yields any index other than 0, for example a name outside
    // names or no more names in the object.
    loop@while (true) {
      when (reader.selectName(names)) {
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // This throws IllegalStateException when the label never appeared before the loop stopped;
    // after it, label is smart-cast to a non-null String.
    check(label != null) { StringDecoder2.decryptString("") }

    // Rewinding returns to the start of the object; without it ContentGroup would begin reading
    // after the label.
    reader.rewind()
    val owner = if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), label)) ContentGroup.fromJson(reader, customScalarAdapters) else null

    reader.rewind()
    val media = if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), label)) WrapperAdapter6.fromJson(reader, customScalarAdapters) else null

    reader.rewind()
    val review = if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), label)) PagedResultAdapter.fromJson(reader, customScalarAdapters) else null

    reader.rewind()
    val location = if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), label)) QueryDataAdapter.fromJson(reader, customScalarAdapters) else null

    return NodeData(
      label = label,
      owner = owner,
      media = media,
      review = review,
      location = location
    )
  }

  /**
   * Only names and values are written here; no beginObject or endObject call is made, so the
   * caller supplies the enclosing object.
   */
  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeData) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.label)

    // A null part emits nothing, so absent fragments add no fields to the output.
    if(value.owner != null) {
      ContentGroup.toJson(writer, customScalarAdapters, value.owner)
    }

    if(value.media != null) {
      WrapperAdapter6.toJson(writer, customScalarAdapters, value.media)
    }

    if(value.review != null) {
      PagedResultAdapter.toJson(writer, customScalarAdapters, value.review)
    }

    if(value.location != null) {
      QueryDataAdapter.toJson(writer, customScalarAdapters, value.location)
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeData) {
    writeData(writer, customScalarAdapters, value)
  }
}
