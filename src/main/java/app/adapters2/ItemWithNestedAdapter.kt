/*
 * Converts a SectionEdge made of a typename plus fields that are always delegated to LinkAdapter,
 * with no type condition. fromJson reads the typename and fails if it is absent. It then rewinds
 * so that LinkAdapter parses the whole object from its start. toJson writes the typename and lets
 * LinkAdapter append its fields to the same open object.
 */
package app.adapters2

import app.graphql.LinkAdapter
import app.graphql2.SectionEdge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWithNestedAdapter : Adapter<SectionEdge> {
  init {
    StringDecoder5.seed = 1799
  }

  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionEdge {
    var typename: String? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    reader.rewind()
    val edge = LinkAdapter.fromJson(reader, customScalarAdapters)

    return SectionEdge(
      typename!!, 
      edge
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SectionEdge,
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No null check precedes this call, so LinkAdapter receives value.edge exactly as the model
    // holds it.
    LinkAdapter.toJson(writer, customScalarAdapters, value.edge)
  }
}
