/*
 * An Apollo mutation with one variable, the client id. The runtime gets three things from it: the
 * adapter that parses the response into SetHandleData, a root field built on the mutation root
 * type with DetailsSelections, and serializeVariables, which writes the id as JSON. Two instances
 * are equal exactly when their clientId strings match, so they act as value keys.
 */
package app.graphql2

import app.adapters2.SingleObjectAdapter3
import app.graphql.input.MutationRootType
import app.graphql.selections2.DetailsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import app.codec.StringCodec as StringAppender
import unnamed.StringTable

class ClientIdMutation(
  @JvmField
  val clientId: String,
) : Mutation<SetHandleData> {
  public override fun adapter(): Adapter<SetHandleData> =
      SingleObjectAdapter3.obj()

  /**
   * No query text is held here, so any call throws IllegalStateException instead of returning a
   * document.
   */
  public override fun document(): String = throw IllegalStateException(StringDecoder.decode(""))

  public override fun id(): String = StringDecoder.decode("")

  /**
   * The name is resolved in two steps: entry 9967 is fetched from StringTable, and that result is
   * then passed through StringDecoder.
   */
  public override fun name(): String = StringDecoder.decode(StringTable.lookup(9967))

  public override fun rootField(): CompiledField {
    val type: ObjectType = MutationRootType.type
    return CompiledField.Builder(StringDecoder.decode(""), type).selections(DetailsSelections.selections).build()
  }

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // Exactly one named entry is written, so the variables object has a single field whose value
    // is clientId, written as a JSON string.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, clientId)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClientIdMutation) return false
    if (clientId != other.clientId) return false
    return true
  }

  public override fun hashCode(): Int = clientId.hashCode()

  /**
   * The builder starts from a decoded prefix, and clientId and ')' are handed to
   * StringAppender.appendChar.
   */
  public override fun toString(): String =
      StringAppender.appendChar(StringBuilder(StringDecoder.decode("")), clientId, ')')

  public companion object
}
