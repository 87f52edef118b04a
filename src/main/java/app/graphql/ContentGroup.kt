/*
 * Reads and writes ContentData as JSON through the Apollo Adapter interface. Each of the three
 * fields, header, body and footer, is optional and is handed to its own nested adapter wrapped
 * with nullable. toJson writes the three names in the same order that fromJson matches by index.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContentGroup : Adapter<ContentData> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentData {
    var header: GameItem2? = null
    var body: TypedAction? = null
    var footer: IconHolder? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The true argument asks obj to buffer the nested object so its adapter can read it again,
        // which header and body get but footer does not.
        0 -> header = ContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> body = TextAndMetaAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> footer = ContainerAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    
    // No field is required, so an empty JSON object yields ContentData with all three properties
    // null.
    return ContentData(
        header = header,
        body = body,
        footer = footer
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentData
  ) {
    // Null properties are still written, as JSON null under their names, because each value goes
    // through a nullable adapter.
    writer.name(StringValueAdapter.decryptString(""))
    ContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.header)
    writer.name(StringValueAdapter.decryptString(""))
    TextAndMetaAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.body)
    writer.name(StringValueAdapter.decryptString(""))
    ContainerAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.footer)
  }
}
