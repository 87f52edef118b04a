/*
 * Reads and writes a Connection3 object with a required count, an optional list of edges and a
 * required page-info object. Each listed name maps by position to one adapter. Writing emits the
 * same three names in that order from the same decoded strings, so both directions agree.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object CountedPageAdapter : Adapter<Connection3> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString(StringTable.get(14)),
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Connection3 {
    var totalCount: Int? = null
    var edges: List<CursorEdge>? = null
    var pageInfo: PageInfo3? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads each array element as a nested JSON object, list() walks the array, and
        // nullable() accepts a JSON null, which leaves edges null.
        1 -> edges = ChoiceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = FlagValueAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing totalCount or pageInfo makes !! throw NullPointerException, while an absent edges
    // field simply stays null.
    return Connection3(
      totalCount = totalCount!!,
      edges = edges,
      pageInfo = pageInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Connection3) {
    writer.name(StringValueAdapter.decryptString(StringTable.get(14)))
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name(StringValueAdapter.decryptString(""))
    ChoiceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    writer.name(StringValueAdapter.decryptString(""))
    FlagValueAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
