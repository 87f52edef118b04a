/*
 * Converts ErrorDetails2 between JSON and objects: a required cause held as an ErrorCause, and an
 * optional localized label parsed as a nested object. fromJson reads fields by their index in
 * NAMES. toJson writes the cause as its rawValue string and writes the label through the same
 * nullable object adapter used for reading.
 */
package app.adapters2

import app.graphql.input.ErrorCause
import app.graphql2.ErrorDetails2
import app.graphql2.Label
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkedItemAdapter : Adapter<ErrorDetails2> {
  init {
    StringDecoder5.seed = 1799
  }

  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
    StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ErrorDetails2 {
    var cause: ErrorCause? = null
    var localizedString: Label? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          cause = ErrorCause.of(JsonStrings.readString(reader, StringDecoder5.decodeString(""), customScalarAdapters, StringDecoder5.decodeString("")))
        }
        1 -> {
          // obj() wraps NullableStringValueAdapter so the label's own begin and end object tokens
          // are handled, and nullable() turns a JSON null into a null Label.
          localizedString = NullableStringValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // If the cause field is absent, cause!! throws a NullPointerException.
    return ErrorDetails2(
      cause!!, 
      localizedString
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ErrorDetails2,
  ) {
    writer.name(StringDecoder5.decodeString(""))
    writer.value(value.cause.rawValue)
    writer.name(StringDecoder5.decodeString(""))
    NullableStringValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
  }
}
