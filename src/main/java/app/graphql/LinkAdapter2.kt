/*
 * Converts a NodeFragment made of a required name, an optional parent and a required children
 * object. Both nested values go through adapters wrapped with obj(true), which buffers the nested
 * object so its own adapters can read it again. fromJson dispatches on the selectName index, and
 * toJson writes the three names in the matching order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object LinkAdapter2 : Adapter<NodeFragment> {
  /**
   * The middle name comes from StringTable entry 24. toJson repeats the same lookup, so both must
   * change together.
   */
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(StringTable.text(24)), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeFragment {
    var _name: String? = null
    var _parent: AchievementRef? = null
    var _children: AchievementStatusHolder? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _parent = ViewableItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> _children = IdentifiedPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // parent may stay null, but a missing name or children object throws a NullPointerException at
    // !!.
    return NodeFragment(
      name = _name!!,
      parent = _parent,
      children = _children!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeFragment) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter.decryptString(StringTable.text(24)))
    // nullable() writes a JSON null for an absent parent. children has no nullable wrapper, which
    // matches its non-null type.
    ViewableItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.parent)
    writer.name(StringValueAdapter.decryptString(""))
    IdentifiedPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.children)
  }
}
