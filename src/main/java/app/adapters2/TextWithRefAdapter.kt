/*
 * Reads and writes ArtworkEntity from a required unifiedEntityId string and an optional artwork
 * object that NameDataAdapter parses. fromJson also updates the public flowState field after each
 * artwork field it reads, and toJson leaves it untouched.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.ArtworkEntity
import app.graphql2.UrlValue

public object TextWithRefAdapter : Adapter<ArtworkEntity> {
  init {
    // This block is placed before flowState and RESPONSE_NAMES, so it runs first during object
    // initialization.
    Strings.seed = 1799
  }

  @JvmField
  public var flowState: Int = 6738

  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""), Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArtworkEntity {
    var unifiedEntityId: String? = null
    var artwork: UrlValue? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // obj() without buffering reads the nested object directly. A JSON null yields a null
          // artwork.
          artwork = NameDataAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // State counter update; does not affect the parsed result.
          if ((flowState xor 0x1a52) != 0) {
            var current = flowState
            while (true) {
              current = flowState
              val shifted = current + 39
              if (shifted == 306) break
              if (shifted == 147) {
                flowState = current xor 0x1de2
              } else if (shifted != 48) {
                continue
              }
              flowState *= 73
              break
            }
            flowState = flowState % 37 + current
          }
        }
        else -> break
      }
    }
    return ArtworkEntity(
      unifiedEntityId = unifiedEntityId!!,
      artwork = artwork,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArtworkEntity,
  ) {
    // Fields are written in the order in which fromJson's branches index them.
    writer.name(Strings.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)

    writer.name(Strings.decode(""))
    NameDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.artwork)
  }
}
