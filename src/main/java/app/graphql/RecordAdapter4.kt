/*
 * Reads and writes ProfileFragment as a JSON object of five fields: a required name, two nullable
 * strings, a nullable list of nullable nested objects, and one nullable nested object. Each
 * entry's position in NAMES is the index the read loop switches on, and writeRecord emits the
 * fields in the same order. Nested values go through EnumFlagAdapter and NodeWrapperAdapter,
 * wrapped by Apollo's obj, nullable and list helpers.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecordAdapter4 : Adapter<ProfileFragment> {
  private val NAMES: List<String> = listOf(
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFragment  {
    var name: String? = null
    var title: String? = null
    var url: String? = null
    var items: List<GradientOptions?>? = null

    var owner: ArtworkWrapper? = null

    while (true) {
      // Any result outside 0 to 4 ends the loop, and a repeated field keeps the last value read.
      when (reader.selectName(NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Read the adapter chain from the inside out: each element is an object or null, the
        // elements form a list, and the whole list may itself be null. For example, [null, {...}]
        // gives a two-element list whose first entry is null.
        3 -> items = EnumFlagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        4 -> owner = NodeWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name!! throws NullPointerException when the name field was missing. The other four stay null
    // when absent.
    return ProfileFragment(
      name = name!!,
      title = title,
      url = url,
      items = items,
      owner = owner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFragment) {
    writeRecord(writer, customScalarAdapters, value)
  }

  const val VERSION: Int = 8
  /**
   * Writes all five names, including those with null values, and writes no object delimiters.
   */
  fun writeRecord(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFragment)  {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name(StringValueAdapter.decryptString(""))
    EnumFlagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name(StringValueAdapter.decryptString(""))
    NodeWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner)

  }
}
