/*
 * Converts a TagList to and from a JSON object holding a required label and a required list of
 * ProfileNode objects. The second name is decoded from StringTable entry 13 in both FIELD_NAMES
 * and toJson, so reading and writing use one name.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object TagListAdapter : Adapter<TagList> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(StringTable.get(13))
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagList {
    var label: String? = null
    var tags: List<ProfileNode>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) asks for each element to be buffered as a whole object, which lets an inner
        // adapter rewind within it.
        1 -> tags = ItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Either field missing leaves its variable null, and !! then throws NullPointerException.
    return TagList(
      label = label!!,
      tags = tags!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagList) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name(StringValueAdapter.decryptString(StringTable.get(13)))
    ItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.tags)
  }
}
