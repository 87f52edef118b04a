/*
 * Reads and writes NgpProgressData, an object with one optional field that TwoFragmentAdapter
 * decodes as a nested object. fromJson leaves the field null when the listed name is absent, and
 * toJson always writes the name, using a JSON null when there is no value.
 */
package app.adapters2

import app.graphql2.NgpProgressData
import app.graphql2.NgpProgressSlotResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object WrapperAdapter4 : Adapter<NgpProgressData> {
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(StringDecoder5.decodeString(""))

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressData {
    var ngpProgressSlot0: NgpProgressSlotResult? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) buffers the nested object before calling TwoFragmentAdapter, so that adapter
        // reads from an in-memory copy that supports rewind. nullable() maps a JSON null to null.
        0 -> ngpProgressSlot0 = TwoFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NgpProgressData(
      ngpProgress_slot = ngpProgressSlot0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpProgressData
  ) {
    writer.name(StringDecoder5.decodeString(""))
    // The same buffered, nullable wrapper is used when writing, so a null slot is written as an
    // explicit JSON null.
    TwoFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_slot)
  }
}
