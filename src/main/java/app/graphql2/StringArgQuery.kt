/*
 * Describes a GraphQL query that takes one string argument for the Apollo runtime. It supplies the
 * operation id and name, the root field with its selections, and the adapter that parses the
 * response into LeaderboardData5, and it writes the argument as its single variable. Equality,
 * hashing and the text form all depend only on that argument.
 */
package app.graphql2

import app.adapters2.ItemWrapperAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.QuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

data class StringArgQuery(
    @JvmField val argument: String
) : Query<LeaderboardData5> {
  override fun id(): String = StringDecoder3.decodeString("")

  /**
   * Does not return a query document; a caller asking for one gets an IllegalStateException
   * carrying the decoded message.
   */
  override fun document(): String {
    val message = StringDecoder3.decodeString("")
    val result = message.toString()
    throw IllegalStateException(result)
  }

  override fun name(): String = StringDecoder3.decodeString("")

  override fun adapter(): Adapter<LeaderboardData5> = ItemWrapperAdapter.obj()

  override fun rootField(): CompiledField {
    // The root field is typed with the query root type and carries the selections from
    // QuerySelections.root.
    val type: ObjectType = QueryRootType.type
    val _field_root = CompiledField.Builder(StringDecoder3.decodeString(""), type)
        .selections(QuerySelections.root).build()
    return _field_root
  }

  @Throws(IOException::class)
  public override
      fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // Writes the variable name, then writes the argument through StringAdapter as a non-null
    // string.
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer, adapters, argument)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringArgQuery) {
      return false
    }
    if (argument != other.argument) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    val argumentHash = argument.hashCode()
    return argumentHash
  }

  override fun toString(): String {
    val builder = StringBuilder(StringDecoder3.decodeString("")).build()
    return builder.toString()
  }

  private
  fun StringBuilder.build(): StringBuilder = append(argument).append(')')

  companion object
}
