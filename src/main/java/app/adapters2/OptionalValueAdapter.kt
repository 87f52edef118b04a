/*
 * Reads and writes FailureReason, which holds only a nullable reason. FailureCauseAdapter from the
 * app.adapters package handles the field's value, wrapped in nullable().
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.adapters.FailureCauseAdapter
import app.graphql.input.FailureCause
import app.graphql2.FailureReason

public object OptionalValueAdapter : Adapter<FailureReason> {
  init {
    Strings.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FailureReason {
    var reason: FailureCause? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() yields null for a JSON null instead of passing it to FailureCauseAdapter. A
        // missing field also leaves reason null.
        0 -> reason = FailureCauseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FailureReason(
      reason = reason,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FailureReason,
  ) {
    // No begin or end of object is written here, because the caller owns the enclosing object.
    writer.name(Strings.decode(""))
    FailureCauseAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
  }
}
