package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentRefAdapter : Adapter<FragmentRef> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentRef {
    var __typename: String? = null
    var itemTypeData: ItemTypeData? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString("").toString())
    }
    reader.rewind()

    itemTypeData = ConditionalItemAdapter.fromJson(reader, customScalarAdapters)
    return FragmentRef(
      __typename = __typename!!,
      itemTypeData = itemTypeData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRef) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ConditionalItemAdapter.toJson(writer, customScalarAdapters, value.itemTypeData)
  }
}
