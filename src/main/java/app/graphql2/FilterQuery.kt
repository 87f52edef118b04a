/*
 * Describes an Apollo query over a named filter, a label and two time bounds, returning
 * HomePageData. StringDecoder3 supplies the operation name, the id and the root field name. The
 * selection set comes from FilterQuerySelections, the response is read through ListHolderAdapter4,
 * and writing the variables is handed to OptionalFieldsAdapter along with the whole query object.
 */
package app.graphql2

import com.apollographql.apollo3.api.obj
import app.adapters2.ListHolderAdapter4
import app.adapters2.OptionalFieldsAdapter
import app.gamesdk.util.IntHashCombiner
import app.graphql.input.FiveOptionalInput
import app.graphql.input.NamedFilter
import app.graphql.input.QueryRootType
import app.graphql.selections2.FilterQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

public class FilterQuery(
  public val filter: NamedFilter?,
  public val label: String?,
  public val startTime: FiveOptionalInput,
  public val endTime: FiveOptionalInput,
) : Query<HomePageData> {
  /**
   * Always throws IllegalStateException with a decoded message, so the query text itself can never
   * be obtained from this class.
   */
  public override fun document(): String = error(StringDecoder3.decodeString(""))

  public override fun name(): String = StringDecoder3.decodeString("")

  public override fun id(): String = StringDecoder3.decodeString("")

  public override fun hashCode(): Int {
    var result = filter?.hashCode() ?: 0
    // The filter hash (0 when null) is multiplied by 31 and then passed through two nested
    // IntHashCombiner.combine calls, with 10 and 31, before the remaining fields are mixed in.
    result = IntHashCombiner.combine(10, IntHashCombiner.combine(10, result * 31, 31), 31)
    // 923521 == 31 * 31 * 31 * 31
    result = (result + (label?.hashCode() ?: 0)) * 923521
    result = 31 * (startTime.hashCode() + result)
    // If the value after the label step is R, the result is 31 * (startTime.hashCode() + R) +
    // endTime.hashCode(). All four fields that equals compares feed into the hash.
    result = endTime.hashCode() + result
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FilterQuery) return false
    if (filter != other.filter) return false
    if (label != other.label) return false
    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    return true
  }

  public override fun toString(): String = buildString {
    append(StringDecoder3.decodeString(""))
    append(filter)
    append(StringDecoder3.decodeString(""))
    append(label)
    append(StringDecoder3.decodeString(""))
    append(startTime)
    append(StringDecoder3.decodeString(""))
    append(endTime)
    append(')')
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder3.decodeString(""),
    type = QueryRootType.type()
  )
      .selections(FilterQuerySelections.selections)
      .build()

  /**
   * obj() wraps ListHolderAdapter4 so the response is read as a JSON object.
   */
  public override fun adapter(): Adapter<HomePageData> = ListHolderAdapter4.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      OptionalFieldsAdapter.writeFields(writer, customScalarAdapters, this)

  public companion object
}
