/*
 * Reads and writes a PinotSectionData holding a single optional section object, parsed by
 * ConditionalObjectAdapter under the one name in RESPONSE_NAMES.
 */
package app.adapters2

import app.graphql2.CarouselSectionData
import app.graphql2.PinotSectionData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperHolderAdapter : Adapter<PinotSectionData> {
  const val VERSION: Int = 8

  /**
   * Sets shared decoder state that every adapter object here sets to the same value, so the order
   * in which these objects are initialised does not change the key.
   */
  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionData {
    var pinotSectionByCursor: CarouselSectionData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pinotSectionByCursor =
            ConditionalObjectAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PinotSectionData(
      pinotSectionByCursor = pinotSectionByCursor
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotSectionData) {
    // The name is written even when pinotSectionByCursor is null, because the nullable wrapper
    // then writes JSON null.
    writer.name(StringDecoder5.decodeString(""))
    ConditionalObjectAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.pinotSectionByCursor)
  }
}
