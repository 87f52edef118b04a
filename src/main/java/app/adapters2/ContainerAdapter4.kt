/*
 * Reads and writes a PlayerResetLanguageResult as a polymorphic GraphQL object. fromJson first
 * reads only __typename, then rewinds the reader and lets StringWrapperAdapter and
 * LabelDataAdapter each parse the same object when the typename matches their possible types.
 * toJson writes the typename, then lets each non-null part write its own fields into the same
 * object.
 */
package app.adapters2

import app.graphql2.ErrorDescription
import app.graphql2.PlayerResetLanguageResult
import app.graphql2.PreferredLanguage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ContainerAdapter4 : Adapter<PlayerResetLanguageResult> {
  init {
    // Prepares the string decoder before the response names below are decoded
    decoderState = 1799
  }

  private val RESPONSE_NAMES: List<String>  =
  listOf<String>(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerResetLanguageResult {
    var __typename: String? = null
    // Any selectName result other than 0 ends the loop, so this pass takes only the typename.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename makes checkNotNull throw IllegalStateException, because the type checks
    // below need it.
    val __typename_ = checkNotNull(__typename) { decodeString("") }

    // Rewinding puts the reader back at the start of the object so the part's adapter sees every
    // field. Each check rewinds again and the two checks are independent, so both parts, one or
    // neither may end up set.
    reader.rewind()
    var __success: PreferredLanguage? = null
    if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename_)) {
      __success = StringWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    var __error: ErrorDescription? = null
    if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename_)) {
      __error = LabelDataAdapter.fromJson(reader, customScalarAdapters)
    }

    return PlayerResetLanguageResult(__typename_, __success, __error)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      PlayerResetLanguageResult) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.success != null) {
      StringWrapperAdapter.toJson(writer, customScalarAdapters, value.success!!)
    }

    if (value.error != null) {
      LabelDataAdapter.toJson(writer, customScalarAdapters, value.error!!)
    }

  }
}
