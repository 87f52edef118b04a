/*
 * Reads and writes a RateLimitInfo, a flat object made of a string handle and an integer count of
 * milliseconds, with field names taken from RESPONSE_NAMES by position.
 */
package app.adapters2

import app.graphql2.RateLimitInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object NamedCountAdapter : Adapter<RateLimitInfo> {
  const val VERSION: Int = 8

  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateLimitInfo {
    var handle: String? = null
    var nextAvailableAfterMillis: Int? = null
    while (true) {
      // Index 0 fills handle and index 1 fills the millisecond count. Fields may arrive in any
      // order, and a repeated field keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> nextAvailableAfterMillis = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either never appeared, the !! throws a NullPointerException.
    return RateLimitInfo(
      handle = handle!!,
      nextAvailableAfterMillis = nextAvailableAfterMillis!!
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RateLimitInfo) {
    // Writes names and values in a fixed order without opening an object, leaving that to the
    // caller.
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    writer.name(StringDecoder5.decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.nextAvailableAfterMillis)
  }
}
