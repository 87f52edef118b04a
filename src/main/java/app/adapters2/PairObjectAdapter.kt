/*
 * Converts ReasonMessage to and from Apollo JSON with two optional fields. One is a reason read
 * through StringScalarAdapter as a SortOrder, and the other is a localized string read by
 * StringHolderAdapter. fromJson fills whichever fields appear and leaves the rest null, while
 * write always emits both names, with JSON null for absent values. After reading the reason,
 * fromJson also checks the shared mutableState.
 */
package app.adapters2

import app.adapters.StringScalarAdapter
import app.graphql.input.SortOrder
import app.graphql2.ReasonMessage
import app.graphql2.StringValue5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PairObjectAdapter : Adapter<ReasonMessage> {
  @JvmField
  var mutableState: Int = 5857

  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReasonMessage {
    var reason: SortOrder? = null
    var localizedString: StringValue5? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> {
          // nullable() lets a JSON null reason come back as null instead of reaching
          // StringScalarAdapter.
          reason = StringScalarAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // Only entered once mutableState drops below its start value; the loops never exit.
          if (mutableState <= 5856) {
            while (true) {
              val current = mutableState
              var next: Int
              when (current + 39) {
                8 -> next = current % 82
                35 -> next = mutableState
                49 -> while (true) {
                  mutableState %= 48
                }
                else -> continue
              }
              while (true) {
                mutableState = next + current
                next = mutableState
              }
            }
          }
        }
        1 -> {
          // obj() is unbuffered here, so StringHolderAdapter reads the nested object straight from
          // the stream.
          localizedString = StringHolderAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        }
        else -> break
      }
    }
    // Neither field is checked, so an empty object yields a ReasonMessage with both fields null.
    return ReasonMessage(reason, localizedString)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReasonMessage
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReasonMessage
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
    writer.name(StringDecoder5.decodeString(""))
    StringHolderAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.localizedString)
  }

  const val SIZE_HINT: Int = 8
}
