/*
 * Apollo Mutation whose parsed result type is AutoLoginTokenData. The config field is always set
 * to DefaultConfig.DEFAULT, and serializeVariables writes its rawValue as the only variable. The
 * operation name, the id and the variable key all come from StringDecoder. The response adapter is
 * StringValueAdapter2 wrapped with obj(), and rootField builds a compiled field on
 * MutationRootType that uses the root selection set.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters2.StringValueAdapter2
import app.graphql.input.DefaultConfig
import app.graphql.input.MutationRootType
import app.graphql.selections2.SelectionSet

class NgpMutation : Mutation<AutoLoginTokenData> {
  @JvmField
  val config: DefaultConfig = DefaultConfig.DEFAULT

  /**
   * error() throws IllegalStateException with a decoded message, so this operation never returns
   * query text from document().
   */
  override fun document(): String = error(
    StringDecoder.decode("")
  )

  /**
   * obj() wraps the adapter so it reads and writes the result as a JSON object.
   */
  override fun adapter(): Adapter<AutoLoginTokenData> = StringValueAdapter2.obj()

  override fun rootField(): CompiledField {
    val type = MutationRootType.type
    val fieldName = StringDecoder.decode("")
    val selectionSet = SelectionSet.root
    // The compiled field takes the decoded field name and the mutation root type, and its child
    // selections are SelectionSet.root.
    val async = CompiledField.Builder(fieldName, type
    ).selections(SelectionSet.root).build()
    return async
  }

  override fun name(): String = StringDecoder.decode(
    ""
  )

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    val input = this.config
    // Exactly one name/value pair is written. The decoded key comes first, then the config's
    // rawValue.
    writer.name(StringDecoder.decode(
      "")).value(input.rawValue)
  }

  override fun id(): String = StringDecoder.decode(
    ""
  )

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is NgpMutation) return false
    // This uses reference identity (!==), not equals, so two mutations match only when they hold
    // the very same config instance.
    if (config !== o.config) return false
    return true
  }

  override fun hashCode(): Int {
    return config.hashCode()
  }

  /**
   * Prints a decoded prefix, the config and a closing parenthesis.
   */
  override fun toString(): String = StringDecoder.decode("") + config + ')'

  companion object
}
