/*
 * Converts a JSON object into an SsoLoginResult and back, where the object carries a type name
 * and, depending on that name, the fields of one or both of two fragments. fromJson first scans
 * for the type name, then rewinds and lets SingleChildAdapter and LinkedItemAdapter each re-read
 * the same object when their type condition matches. toJson writes the type name followed by
 * whichever fragment values are present.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.AccountData2
import app.graphql2.ErrorDetails2
import app.graphql2.SsoLoginResult
import unnamed.StringTable

object ChoiceAdapter : Adapter<SsoLoginResult> {
  const val STABLE = 8

  /**
   * Every adapter in these files sets StringDecoder5.seed to this same value.
   */
  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SsoLoginResult {
    var typename: String? = null
    var p_success: AccountData2? = null
    var p_failure: ErrorDetails2? = null
    // Only the type name is looked for here; the loop ends once selectName returns anything other
    // than the listed index.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without a type name cannot be matched against either fragment, so reading stops
    // with an exception.
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decode("").toString())
    }
    // Rewinding returns the reader to the start of the object, so the fragment adapter also sees
    // the fields the scan above already passed.
    reader.rewind()
    // If the type name matches both conditions, both fragments are filled; if it matches neither,
    // both stay null.
    if (possibleTypes(StringDecoder5.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      p_success = SingleChildAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(StringDecoder5.decode(StringTable.lookup(9984))).evaluate(customScalarAdapters.variables(), typename)) {
      p_failure = LinkedItemAdapter.fromJson(reader, customScalarAdapters)
    }
    return SsoLoginResult(
        typename = typename,
        success = p_success,
        failure = p_failure
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SsoLoginResult): Unit {
    writer.name(StringDecoder5.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Fragment fields go into the same object as the type name, so no field name is written before
    // them.
    if (value.success != null) {
      SingleChildAdapter.toJson(writer, customScalarAdapters, value.success)
    }
    if (value.failure != null) {
      LinkedItemAdapter.toJson(writer, customScalarAdapters, value.failure)
    }
  }
}
