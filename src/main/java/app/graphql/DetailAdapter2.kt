/*
 * Reads and writes DetailData2 as JSON through Apollo's Adapter interface. fromJson walks the
 * object's fields by their position in RESPONSE_NAMES and hands nested objects to CountedLabel,
 * ConditionalFieldAdapter2 and ItemListAdapter. toJson writes the six fields back in the same
 * order. The id and title fields are required, and the other four may be absent or null.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object DetailAdapter2 : Adapter<DetailData2> {
  @JvmField
  public var loopGuard: Int = 1448

  /**
   * Its order fixes the meaning of each index that selectName returns, so the when branches and
   * this list must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    StringCodec.decode(""),
    StringCodec.decode(""),
    StringCodec.decode(""),
    StringCodec.decode(""),
    StringCodec.decode(""),
    StringCodec.decode(""),
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DetailData2 {
    var id: String? = null
    var title: String? = null
    var summary: String? = null
    var owner: TrackFeature? = null
    var stats: HeadlineSection? = null
    var media: Connection? = null
    while (true) {
      // Fields can arrive in any order; each match stores its value, and any index outside 0 to 5
      // ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Guard loop; never entered while loopGuard keeps its initial value.
          if (loopGuard <= 1447) {
            var step = 0
            while (true) {
              step = loopGuard
              val next = step + 104
              if (next == 12) break
              if (next != 104) continue
              loopGuard = step + step
            }
            while (true) {
              loopGuard = loopGuard + step + step
            }
          }
        }
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> owner = CountedLabel.obj().nullable().fromJson(reader, customScalarAdapters)
        // Passing true asks obj to buffer the nested object, which lets the inner adapter read it
        // more than once.
        4 -> stats = ConditionalFieldAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> media = ItemListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the object lacks id or title, the !! here throws a NullPointerException instead of
    // building a partial DetailData2.
    return DetailData2(
      id = id!!,
      title = title!!,
      summary = summary,
      owner = owner,
      stats = stats,
      media = media
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DetailData2,
  ) {
    writer.name(StringCodec.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(StringCodec.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringCodec.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    writer.name(StringCodec.decode(""))
    CountedLabel.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name(StringCodec.decode(""))
    ConditionalFieldAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.stats)
    writer.name(StringCodec.decode(""))
    ItemListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media)
  }
}
