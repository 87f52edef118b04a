/*
 * Reads and writes a CursorNode: a required cursor string paired with an optional node object.
 * fromJson stores each value by the index selectName returns for FIELD_NAMES, and toJson writes
 * the two names in the same order. This keeps index 0 as the cursor and index 1 as the node.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRefAdapter : Adapter<CursorNode> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorNode {
    var _cursor: String? = null
    var _node: AppIconEntity? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // The node is read through a buffered object adapter so ConditionalFragmentAdapter2 can
        // revisit the object, and nullable() lets a JSON null leave node null.
        1 -> _node = ConditionalFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the cursor is checked: if it never arrived, !! throws a NullPointerException.
    return CursorNode(
      cursor = _cursor!!,
      node = _node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorNode) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name(StringValueAdapter.decryptString(""))
    ConditionalFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
