/*
 * Converts ItemListData to and from JSON as an Apollo adapter. fromJson reads up to three named
 * fields into local variables, matching each name by its position in FIELD_NAMES, and then builds
 * the result. toJson writes the same three fields in the same order. It hands the list of Edge
 * items to NamedItemAdapter and the page info to FlagsAdapter4.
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

public object CollectionPage : Adapter<ItemListData> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(StringTable.lookup(14)),
      StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemListData {
    var size: Int? = null
    var items: List<Edge>? = null
    var info: BidirectionalPageInfo? = null

    while (true) {
      // The branches 0, 1 and 2 must stay in the same order as the names in FIELD_NAMES, and any
      // other result from selectName ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> size = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = NamedItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> info = FlagsAdapter4.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    
    // size and info are required, so the !! throws a NullPointerException if either field was
    // absent, while a missing items field simply stays null.
    return ItemListData(
        size = size!!,
        items = items,
        info = info!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemListData
  ) {
    // Names are written here directly rather than taken from FIELD_NAMES, so both must be kept
    // matching for written output to read back.
    writer.name(StringValueAdapter.decryptString(StringTable.lookup(14)))
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    writer.name(StringValueAdapter.decryptString(""))
    NamedItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    writer.name(StringValueAdapter.decryptString(""))
    FlagsAdapter4.obj().toJson(writer, customScalarAdapters,
        value.info)
  }
}
