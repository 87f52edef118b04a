/*
 * Reads and writes PreferredLanguageData2, which holds a type name and three optional fragments,
 * each used only for its own listed type. fromJson scans once for the type name, then rewinds
 * before each fragment test so every matching adapter reads the object from its first field.
 * toJson writes the type name and then each non-null fragment into the object the caller opened.
 */
package app.adapters2

import app.graphql2.PreferredLanguageData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MultiFragmentAdapter : Adapter<PreferredLanguageData2> {
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(StringDecoder5.decodeString(""))

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredLanguageData2 {
    var typename: kotlin.String? = null

    while (true) {
      // Only index 0 is handled, and any other result from selectName stops the scan. The fragment
      // adapters below read the remaining fields after a rewind.
      val __typename0 = reader.selectName(fieldNames)
      when (__typename0) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name throws IllegalStateException before any fragment is tried.
    checkNotNull(typename) {
      StringDecoder5.decodeString("").toString()
    }

    // rewind
    reader.rewind()
    // The success, invalid-error and error tests each compare typename against one listed type. A
    // name that matches none of them gives three null fragments while still returning the type
    // name.
    val success0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      StringValueAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // rewind
    reader.rewind()
    val invalidError0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      NullableNameAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // rewind
    reader.rewind()
    val error0 = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      NullableValueAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return PreferredLanguageData2(
      typename = typename,
      success = success0,
      invalidError = invalidError0,
      error = error0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreferredLanguageData2
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Each fragment adapter writes its fields directly into the current object, with no name of
    // its own, so only non-null fragments are passed on.
    if (value.success != null) {
      StringValueAdapter.toJson(writer, customScalarAdapters, value.success)
    }
    if (value.invalidError != null) {
     NullableNameAdapter.toJson(writer, customScalarAdapters, value.invalidError)
    }
    if (value.error != null) {
      NullableValueAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }
}
