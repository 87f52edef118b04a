/*
 * Decodes and encodes UpiHandleResult, which holds a type name and four optional fragments. Each
 * fragment is filled only when the type name matches that fragment's listed type. fromJson reads
 * the type name first. Then, for each fragment in turn, it rewinds to the object's start and, on a
 * match, lets that fragment's adapter read the whole object again; a fragment that does not match
 * stays null. toJson writes the type name, then the fields of each non-null fragment into the
 * object the caller opened.
 */
package app.adapters2

import app.graphql2.UpiHandleResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FourFragmentAdapter : Adapter<UpiHandleResult> {
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(StringDecoder5.decodeString(""))

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleResult {
    var typename: kotlin.String? = null

    // selectName returns the index of the next listed name, so index 0 stores the type name. Any
    // other result ends the scan.
    while (true) {
      val __typename0 = reader.selectName(fieldNames)
      when (__typename0) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with IllegalStateException if no type name was read, since all four fragment tests
    // below depend on it.
    checkNotNull(typename) {
      StringDecoder5.decodeString("").toString()
    }

    // rewind
    reader.rewind()
    // Each test matches typename against a single listed type. If the four listed types differ, at
    // most one fragment comes back non-null; for example, a match on the first type yields
    // onSuccess and three nulls.
    val onSuccess0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      SingleRefAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // rewind
    reader.rewind()
    // Rewinding before each test is needed because the previous fragment adapter may have consumed
    // the object; without it this adapter would start mid-object.
    val onValidationError0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      NamedOptionalAdapter3.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // rewind
    reader.rewind()
    val onModerationError0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      PairAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // rewind
    reader.rewind()
    val onUnavailableError0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      TextRefAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return UpiHandleResult(
      __typename = typename,
      onSuccess = onSuccess0,
      onValidationError = onValidationError0,
      onModerationError = onModerationError0,
      onUnavailableError = onUnavailableError0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpiHandleResult
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Null fragments are skipped rather than written as null, so the output holds only the type
    // name and the fields of whichever fragments are present.
    if (value.onSuccess != null) {
      SingleRefAdapter2.toJson(writer, customScalarAdapters, value.onSuccess)
    }
    if (value.onValidationError != null) {
      NamedOptionalAdapter3.toJson(writer, customScalarAdapters, value.onValidationError)
    }
    if (value.onModerationError != null) {
      PairAdapter.toJson(writer, customScalarAdapters, value.onModerationError)
    }
    if (value.onUnavailableError != null) {
      TextRefAdapter.toJson(writer, customScalarAdapters, value.onUnavailableError)
    }
  }
}
