/*
 * Reads and writes SsoTokenResult, a result whose shape is chosen by the string read into
 * typename. fromJson makes a first pass that keeps only that field. It then rewinds the reader,
 * and for each of two type conditions that matches the string, it lets NameHolderAdapter or
 * OptionalValueAdapter read the same object again. toJson writes the type string and then lets
 * each present fragment add its fields to the same open object.
 */
package app.adapters2

import app.graphql2.FailureReason
import app.graphql2.SsoToken
import app.graphql2.SsoTokenResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ResourceAdapter : Adapter<SsoTokenResult> {
  init {
    decodeKey = 1799
  }

  private val fieldNames = listOf(decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoTokenResult {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // In this first pass only the type field is matched. The other fields are left for the
        // fragment adapters after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type field fails here with IllegalStateException and the decoded message, before
    // any fragment is read.
    val __typename = checkNotNull(typename) { decode("") }

    var onSSOTokenRenewed: SsoToken? = null
    var onSSOTokenNotRenewed: FailureReason? = null

           // rewind returns to the start of the current object, so the fragment adapter sees every
           // field again. This needs a reader that can rewind.
           reader.rewind()
    if (possibleTypes(decode("")).evaluate(
            customScalarAdapters.variables(), __typename)) {
      onSSOTokenRenewed = NameHolderAdapter.fromJson(reader, customScalarAdapters)
    }

    // A second rewind is needed because the first fragment read left the reader past the fields.
    // The two checks are independent, so both fragments, one of them, or neither may be filled.
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(
            customScalarAdapters.variables(), __typename)) {
      onSSOTokenNotRenewed = OptionalValueAdapter.fromJson(reader, customScalarAdapters)
    }

    return SsoTokenResult(
      typename = __typename,
      ssoTokenRenewed = onSSOTokenRenewed,
      ssoTokenNotRenewed = onSSOTokenNotRenewed
    )
  }

  /**
   * No beginObject or endObject is written here. Each non-null fragment adapter writes into the
   * same object after the type string.
   */
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SsoTokenResult) {
    writer.name(decode(""))
    StringAdapter.toJson(writer, adapters, value.typename)
    if (value.ssoTokenRenewed != null) {
      NameHolderAdapter.toJson(writer, adapters, value.ssoTokenRenewed)
    }
    if (value.ssoTokenNotRenewed != null) {
      OptionalValueAdapter.toJson(writer, adapters, value.ssoTokenNotRenewed)
    }
   }
}
