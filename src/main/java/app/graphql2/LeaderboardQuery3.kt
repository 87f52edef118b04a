/*
 * Apollo query whose four inputs, a page size, two FiveOptionalInput values and an IdFilter, act
 * as both its variables and its identity. The name and id come from StringDecoder3, and document()
 * always throws, so the operation is known only by id. The response is read through
 * NullableWrapperAdapter wrapped by Apollo's obj(). rootField ties the query root type to
 * LeaderboardSelections. The companion holds nothing, so toString decodes its labels on every
 * call.
 */
package app.graphql2

import app.adapters2.FieldWriterBase
import app.adapters2.NullableWrapperAdapter
import app.graphql.input.FiveOptionalInput
import app.graphql.input.IdFilter
import app.graphql.input.QueryRootType
import app.graphql.selections2.LeaderboardSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LeaderboardQuery3(
  val pageSize: Int?,
  val sortInput: FiveOptionalInput,
  val filterInput: FiveOptionalInput,
  val options: IdFilter,
) : Query<MenuPageData> {
  override fun name(): String = StringDecoder3.decode("")

  override fun document(): String {
    // Any caller asking for the query text gets IllegalStateException; id() is the only identifier
    // this class returns.
    throw IllegalStateException(StringDecoder3.decode(""))
  }

  override fun id(): String = StringDecoder3.decode("")

  override fun adapter(): Adapter<MenuPageData> = NullableWrapperAdapter.obj()

  override fun rootField(): CompiledField {
    val type = QueryRootType.type
    val name = StringDecoder3.decode("")
    // Builds the root field from the query root type and the leaderboard selection set, which
    // Apollo walks when mapping a response.
    return CompiledField.Builder(name, type).selections(LeaderboardSelections.selections).build()
  }

  /**
   * Writing the variables is handed to FieldWriterBase.writeFields, together with this query and
   * the caller's scalar adapters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FieldWriterBase.writeFields(writer, customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is LeaderboardQuery3 -> (this.pageSize==other.pageSize &&
          this.sortInput==other.sortInput && this.filterInput==other.filterInput &&
          this.options==other.options)
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Example: a pageSize of 10 starts at 10, becomes 310 on the next step and 9610 before the
    // sortInput hash is added. A null pageSize starts at 0, the same as a page size of 0.
    var result = (pageSize ?: 0)
    // slot of a field that is always null
    result = 31 * result
    result = 31 * result + sortInput.hashCode()
    result = 31 * result + filterInput.hashCode()
    // Uses the hash of options.value, whereas equals compares options as a whole.
    result = 31 * result + options.value.hashCode()
    return result
  }

  override fun toString(): String {
    // Labels are decoded afresh here on every call, so each toString call repeats that work.
    return StringBuilder(StringDecoder3.decode("")).append(pageSize).append(StringDecoder3.decode(""))
        .append(sortInput).append(StringDecoder3.decode("")).append(filterInput)
        .append(StringDecoder3.decode("")).append(options).append(')').toString()
  }

  companion object
}
