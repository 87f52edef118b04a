/*
 * Maps a SectionEdgeData to and from a JSON object with a single optional field, handing that
 * field's nested object to ItemWithNestedAdapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.SectionEdge
import app.graphql2.SectionEdgeData

object HolderAdapter : Adapter<SectionEdgeData> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionEdgeData {
    var p_pinotSectionEdgeById: SectionEdge? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so the inner adapter can rewind over it, and
        // nullable() turns a JSON null into a null property without calling the inner adapter.
        0 -> p_pinotSectionEdgeById = ItemWithNestedAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, the property stays null and no exception is raised.
    return SectionEdgeData(
        pinotSectionEdgeById = p_pinotSectionEdgeById
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: SectionEdgeData): Unit {
    writer.name(StringDecoder5.decode(""))
    // A null value is written as JSON null under the same name, so the field is always present in
    // the output.
    ItemWithNestedAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.pinotSectionEdgeById)
  }
}
