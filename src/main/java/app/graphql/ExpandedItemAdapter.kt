package app.graphql

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ExpandedItemAdapter : Adapter<MediaFragment> {
  private val responseNames = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if(typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString(""))
    }
    reader.rewind()
    val statValue = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) StatValueAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val objectTypename = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) RequiredStringAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val interfaceTypename = if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) NameAdapter2.fromJson(reader, customScalarAdapters) else null
    return MediaFragment(
            title = typename,
            author = statValue,
            cover = objectTypename,
            stats = interfaceTypename
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaFragment) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    val statValue = value.author
    if (statValue != null) {
      StatValueAdapter.toJson(writer, customScalarAdapters, statValue)
    }
    val objectTypename = value.cover
    if (objectTypename != null) {
      RequiredStringAdapter.toJson(writer, customScalarAdapters, objectTypename)
    }
    val interfaceTypename = value.stats
    if (interfaceTypename != null) {
      NameAdapter2.toJson(writer, customScalarAdapters, interfaceTypename)
    }
  }
}
