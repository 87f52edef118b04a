/*
 * Reads and writes Connection2, a page of results with a total count, an optional list of edges
 * and the page info. The field names come from decryptString, the first one from StringTable entry
 * 14. fromJson matches them by index with selectName, so the order of FIELD_NAMES has to stay
 * aligned with the when branches and with the write order in toJson.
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

object PageResultAdapter : Adapter<Connection2> {
    private val FIELD_NAMES: List<String> = listOf<String>(StringValueAdapter.decryptString(StringTable.get(14)),
          StringValueAdapter.decryptString(""),
          StringValueAdapter.decryptString(""))

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): Connection2 {
      var totalCount: Int? = null
      var edges: List<SectionEdgeWrapper>? = null
      var pageInfo: PageInfo? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Edges are optional: a JSON null or a missing field leaves edges null, while each list
          // item is read by StringObjectAdapter.
          1 -> edges = StringObjectAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters) 
          2 -> pageInfo = FlagsAdapter3.obj().fromJson(reader, customScalarAdapters) 
          else -> {
            // totalCount and pageInfo are required; if either was not read when the object ends,
            // its !! throws a NullPointerException.
            return Connection2(
              totalCount = totalCount!!,
              edges = edges,
              pageInfo = pageInfo!!
            )
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Connection2
    ) {
      writer.name(StringValueAdapter.decryptString(StringTable.get(14)))
      IntAdapter.toJson(writer, customScalarAdapters, `value`.totalCount)

      writer.name(StringValueAdapter.decryptString(""))
      StringObjectAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, `value`.edges)

      writer.name(StringValueAdapter.decryptString(""))
      FlagsAdapter3.obj().toJson(writer, customScalarAdapters, `value`.pageInfo)
    }

    const val VERSION: Int = 8
}
