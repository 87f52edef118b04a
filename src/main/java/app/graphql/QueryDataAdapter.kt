/*
 * Apollo adapter for ItemListData2 that maps three JSON keys, by their position in FIELD_NAMES, to
 * an optional name, an optional owner object and an optional list of optional items. It writes
 * them back in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object QueryDataAdapter : Adapter<ItemListData2> {
  const val ADAPTER_VERSION: Int = 8

  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""), StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemListData2 {
    var name: String? = null
    var owner: ImpressionToken? = null
    var items: List<ButtonItem?>? = null

    // Every field is nullable, so absent keys stay null and no check is needed, and a key seen
    // twice keeps its last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> owner = SingleStringDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each item object before TypedRefAdapter reads it, and the chain reads
        // a nullable list of nullable items, matching List<ButtonItem?>?.
        2 -> items = TypedRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ItemListData2(
      name = name,
      owner = owner,
      items = items
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemListData2) {
    writer.name(StringDecoder2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder2.decryptString(""))
    // Writing uses the same adapter chains as reading, so both directions handle the same nesting
    // and nullability.
    SingleStringDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name(StringDecoder2.decryptString(""))
    TypedRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
  }
}
