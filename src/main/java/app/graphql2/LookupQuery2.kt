/*
 * Defines an Apollo query with one required string variable that returns AggregatedStatData.
 * StringDecoder3 supplies the name, the id and the root field name. Selections come from
 * LookupSelections, and the response is read with WrapperAdapter wrapped by obj(). Equality and
 * hashing depend only on the variable, so two lookups with the same value are interchangeable as
 * map keys.
 */
package app.graphql2

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.adapters2.WrapperAdapter
import app.graphql.selections2.LookupSelections
import app.graphql.input.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

public class LookupQuery2(
  public val `value`: String,
) : Query<AggregatedStatData> {
  /**
   * Always throws IllegalStateException, so the query text cannot be obtained from here.
   */
  public override fun document(): String = error(StringDecoder3.decodeString(""))

  public override fun name(): String = StringDecoder3.decodeString("")

  public override fun id(): String = StringDecoder3.decodeString("")

  public override fun hashCode(): Int {
    var result = value.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LookupQuery2) return false
    if (value != other.value) return false
    return true
  }

  public override fun toString(): String = buildString {
    append(StringDecoder3.decodeString(""))
    append(value)
    append(')')
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder3.decodeString(""),
    type = QueryRootType.type()
  )
      .selections(LookupSelections.selections)
      .build()

  public override fun adapter(): Adapter<AggregatedStatData> = WrapperAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Writes exactly one variable: the decoded field name, then the value as a JSON string. Since
    // value is non-null, no null branch is needed.
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value)
  }

  public companion object
}
