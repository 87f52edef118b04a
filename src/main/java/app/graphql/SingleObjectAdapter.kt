/*
 * Apollo adapter for a JSON object with one field, read into HandleHolder.handle and written back
 * under the same single name. The field value is a nested object handled by
 * NullableStringValueAdapter.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SingleObjectAdapter : Adapter<HandleHolder> {
  @JvmField
  public val BUFFER_SIZE: Int = 8

  private val NAMES: List<String> = listOf(
    StringDecoder.decryptString(""),
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleHolder {
    var handle: FullHandle2? = null
    // NAMES has one entry, so selectName yields 0 only for that field and any other result ends
    // the loop; a repeated field overwrites the earlier handle.
    while (reader.selectName(NAMES) == 0) {
      // obj() reads the value as a nested object through NullableStringValueAdapter, and
      // nullable() lets a JSON null produce a null handle.
      handle = NullableStringValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    // If the field never appears, handle stays null.
    return HandleHolder(
      handle = handle,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HandleHolder,
  ) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HandleHolder,
  ) {
    writer.name(StringDecoder.decryptString(""))
    // A null handle is written as JSON null, and only the name/value pair is emitted here, so the
    // caller must open and close the enclosing object.
    NullableStringValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
  }
}
