/*
 * Reads and writes ItemsFragment, which holds one node object and a list of items. fromJson picks
 * each field by its index in FIELD_NAMES and stops at the first other result, and both fields are
 * required.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemListAdapter2 : Adapter<ItemsFragment> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemsFragment {
    var node: PageConnection? = null
    var items: List<NodeHolder>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) wraps the adapter in buffered mode so that adapters reading fragments inside
        // the nested object can rewind it.
        0 -> node = RequiredStringAndDetailAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // ObjectWrapperAdapter parses each list element as an object.
        1 -> items = ObjectWrapperAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either name never appeared, the !! throws NullPointerException rather than building a
    // partial fragment.
    return ItemsFragment(node = node!!, items = items!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemsFragment) {
    writer.name(StringDecoder2.decryptString(""))
    RequiredStringAndDetailAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    writer.name(StringDecoder2.decryptString(""))
    ObjectWrapperAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
