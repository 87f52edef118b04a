/*
 * Converts ReferenceData to and from JSON through three listed fields: a required label, an
 * optional subtitle and a required content object that NodeAdapter2 reads in buffered form.
 * fromJson collects whatever names appear until the object ends, then builds the value. toJson
 * writes all three names in list order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object ReferenceAdapter2 : Adapter<ReferenceData> {
  private val fieldNames = listOf(
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString("")
  )
  const val bufferSize = 8
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReferenceData {
    var label: String? = null
    var subtitle: String? = null
    var content: AnyActionHolder? = null
    
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Uses plain StringAdapter rather than the nullable one, because label is a required
        // property of ReferenceData.
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
          content = NodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // Loads ReferenceData before the required fields are checked.
    ReferenceData.contentMessage
    // If the label or content field never appeared, its variable is still null, and the !! here
    // throws a NullPointerException instead of returning a partial ReferenceData.
    return ReferenceData(
      label = label!!,
      subtitle = subtitle,
      content = content!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferenceData
  ) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(StringValueAdapter.decryptString(""))
    NodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.content)
  }
}
