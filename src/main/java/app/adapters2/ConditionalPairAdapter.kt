/*
 * Converts a LoginResult that may carry either of two fragments. After the typename is read, the
 * reader is rewound once per fragment, and each fragment adapter runs only if its own
 * possible-types check passes for that typename. The checks are independent, so either fragment,
 * both or neither may be set. toJson writes the typename and then the fields of whichever
 * fragments are non-null into the same object.
 */
package app.adapters2

import app.graphql2.AccountWrapper
import app.graphql2.ErrorData
import app.graphql2.LoginResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalPairAdapter : Adapter<LoginResult> {
  init {
    StringDecoder5.seed = 1799
  }

  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoginResult {
    var typename: String? = null
    var onLoginSuccess: AccountWrapper? = null
    var onLoginFailure: ErrorData? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // Neither type check can be evaluated without a typename, so a missing field fails here
    // instead of producing a result with both fragments null.
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    reader.rewind()
    onLoginSuccess = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      ResponseAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    // A second rewind is needed because ResponseAdapter may have left the reader at the end of the
    // object, and ItemAdapter2 must start again from the first field.
    reader.rewind()
    onLoginFailure = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      ItemAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return LoginResult(
      typename!!, 
      onLoginSuccess, 
      onLoginFailure
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoginResult,
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoginSuccess != null) {
      ResponseAdapter.toJson(writer, customScalarAdapters, value.onLoginSuccess)
    }
    if (value.onLoginFailure != null) {
      ItemAdapter2.toJson(writer, customScalarAdapters, value.onLoginFailure)
    }
  }
}
