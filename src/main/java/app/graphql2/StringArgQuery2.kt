/*
 * Describes a GraphQL query with one String variable whose response is parsed into
 * HandleAvailabilityData. serializeVariables writes the argument under a decoded name. rootField
 * builds the root selection from InterfaceFragmentSelections, and id and name come from decoded
 * strings. Two instances are equal when their arguments match, so equal requests share a hash.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.adapters2.ObjectWrapperAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.InterfaceFragmentSelections

import java.io.IOException

class StringArgQuery2(
  val argument: String
) : Query<HandleAvailabilityData> {
  override fun adapter(): Adapter<HandleAvailabilityData> {
    return ObjectWrapperAdapter.obj()
  }

  override fun document(): String {
    // Always throws IllegalStateException; the operation text is never returned.
    throw IllegalStateException(UserProfile2.decodeString("").toString())
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringArgQuery2) return false
    if (argument != other.argument) return false
    return true
  }

  override fun hashCode(): Int {
    // argument is a non-null String, so its hash is used as is.
    return argument.hashCode()
  }

  override fun id(): String {
    return UserProfile2.decodeString("")
  }

  override fun name(): String {
    return UserProfile2.decodeString("")
  }

  override fun rootField(): CompiledField {
    val responseField: CompiledField.Builder = CompiledField
        .Builder(
            UserProfile2.decodeString(""),
            QueryRootType.type)
        .selections(
            InterfaceFragmentSelections.interfaceSelections)
    return responseField.build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // The variable name must be written before its value, or the JSON object is not well formed.
    writer.name(UserProfile2.decodeString(""))
    StringAdapter.toJson(writer, adapters, argument)
  }

  /**
   * Prints a decoded prefix, the argument and a closing parenthesis.
   */
  override fun toString(): String = UserProfile2.decodeString("") + argument + ')'
}
