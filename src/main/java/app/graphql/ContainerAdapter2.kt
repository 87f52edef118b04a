/*
 * Converts an IconHolder, whose only field is a nullable icon, to and from Apollo JSON. Both
 * directions go through ObjectAdapter2 wrapped with obj(true) and nullable(). As a result, the
 * nested object is read or written as a JSON object, and a JSON null maps to a null icon.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter2: Adapter<IconHolder> {
  val VERSION = 8
  
  private val names = listOf(
    StringDecoder2.decryptString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IconHolder {
    var icon: BasicImageWrapper? = null
    loop@while (true) {
      when (reader.selectName(names)) {
        // If the icon field is absent, icon keeps its initial null; no check follows, so
        // IconHolder accepts that.
        0 -> icon = ObjectAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return IconHolder(
      icon = icon
    )
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconHolder) {
    writer.name(StringDecoder2.decryptString(""))
    // The field name is always written; a null icon is written as JSON null through the nullable()
    // wrapper.
    ObjectAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconHolder) {
    writeData(writer, customScalarAdapters, value)
  }
}
