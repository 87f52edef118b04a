/*
 * Converts an AggregatedOutcomeRef, which is a typename plus fields that ItemAdapter5 always
 * parses from the same object. fromJson reads the typename, rewinds and delegates to ItemAdapter5.
 * toJson writes the typename, then lets ItemAdapter5 write its fields. The public guardState field
 * is shared mutable state that is checked each time a typename is read.
 */
package app.adapters2

import app.graphql.ItemAdapter5
import app.graphql2.AggregatedOutcomeRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyedValueAdapter : Adapter<AggregatedOutcomeRef> {
  init {
    StringDecoder5.seed = 1799
  }

  // Guard state; while it keeps its initial value the guarded block in fromJson is skipped.
  @JvmField
  var guardState: Int = 2422

  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AggregatedOutcomeRef {
    var typename: String? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The test compares guardState with 0x976, which is 2422. Because guardState is a public
          // @JvmField var, Kotlin or Java code elsewhere can assign it and so open this block.
          if ((guardState xor 0x976) != 0) {
            var state: Int = guardState
            while (true) {
              state = guardState
              val step = state + 26
              if (step != 70) {
                if (step == 162) {
                  guardState = state % 19
                  continue
                }
                if (step == 310) {
                  break
                }
                if (step != 328) {
                  continue
                }
              } else {
                guardState = ((guardState xor 0x77e) shr 59) % 124
              }
              guardState = (guardState xor 0xc2e) shr 110
              break
            }
            while (true) {
              guardState = guardState % 119 + state
              guardState = ((guardState xor 0x77e) shr 59) % 124
              guardState = (guardState xor 0xc2e) shr 110
            }
          }
        }
        else -> break
      }
    }
    // The check comes before the rewind, so a response without the field fails before ItemAdapter5
    // runs.
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    reader.rewind()
    val ref = ItemAdapter5.fromJson(reader, customScalarAdapters)

    return AggregatedOutcomeRef(
      typename!!, 
      ref
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AggregatedOutcomeRef,
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ItemAdapter5.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)
  }
}
