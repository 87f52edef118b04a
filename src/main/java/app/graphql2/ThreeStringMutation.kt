/*
 * Describes a GraphQL mutation with one required and two optional string arguments for the Apollo
 * runtime. It supplies the id, the name, a root field on the mutation root type and an adapter
 * that reads the response into ProfileSwitchData. serializeVariables writes the three arguments as
 * named variables in order, and equals, hashCode and toString are derived from the same three
 * fields.
 */
package app.graphql2

import app.adapters2.ObjectHolderAdapter
import app.graphql.input.MutationRootType
import app.graphql.selections2.MutationSelections2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

class ThreeStringMutation(
    @JvmField val firstArg: String,
    @JvmField val secondArg: String?,
    @JvmField val thirdArg: String?
) : Mutation<ProfileSwitchData> {
  override fun id(): String = StringDecoder3.decodeString("")

  /**
   * Always throws an IllegalStateException with a decoded message instead of returning a document
   * text.
   */
  override fun document(): String = throw IllegalStateException(StringDecoder3.decodeString(""))

  override fun name(): String = StringDecoder3.decodeString("")

  override fun adapter(): Adapter<ProfileSwitchData> = ObjectHolderAdapter.obj()

  override fun rootField(): CompiledField {
    val type: ObjectType = MutationRootType.type
    val _field_root = CompiledField.Builder(StringDecoder3.decodeString(""), type)
        .selections(MutationSelections2.root).build()
    return _field_root
  }

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder3.decodeString(""))
    // firstArg is non-null and goes through StringAdapter; the two optional arguments share one
    // NullableStringAdapter below, which accepts null values.
    StringAdapter.toJson(writer, adapters, firstArg)
    writer.name(StringDecoder3.decodeString(""))
    val adapter: NullableAdapter<String> = NullableStringAdapter
    adapter.toJson(writer, adapters, secondArg)
    writer.name(StringDecoder3.decodeString(""))
    adapter.toJson(writer, adapters, thirdArg)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThreeStringMutation) return false
    if (firstArg != other.firstArg) return false
    if (secondArg != other.secondArg) return false
    if (thirdArg != other.thirdArg) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the first two hashes with a factor of 31, counting a null secondArg as 0; for hashes 5
    // and 7 this gives (5*31+7)*31 = 5022.
    val prefixHash = (firstArg.hashCode() * 31 + (secondArg?.hashCode() ?: 0)) * 31
    var thirdHash = 0
    if (thirdArg == null) {
      // Never entered while guardCounter keeps its initial value.
      if (guardCounter <= 4374) {
        while (true) {
          val guardLocal = guardCounter
          val mutationLocal = guardLocal + 52
          if (mutationLocal != 8) {
            if (mutationLocal != 76) {
              continue
            }
            while (true) {
              guardCounter += guardLocal
            }
          }
          while (true) {
            guardCounter = guardCounter % 11 + guardLocal + guardLocal
          }
        }
      }
    } else {
      // Only a non-null thirdArg adds its hash to the folded prefix.
      thirdHash = thirdArg.hashCode()
    }
    return prefixHash + thirdHash
  }

  override fun toString(): String {
    val builder = StringBuilder(StringDecoder3.decodeString("")).build()
    return builder.toString()
  }

  /**
   * Appends the three arguments separated by decoded labels and closes with a parenthesis; null
   * optional arguments appear as the text null.
   */
  private fun StringBuilder.build(): StringBuilder =
    append(firstArg).append(StringDecoder3.decodeString("")).append(secondArg)
        .append(StringDecoder3.decodeString("")).append(thirdArg).append(')')

  public companion object {
    // Mutable, shared by all instances, and read in hashCode when thirdArg is null.
    @JvmField
    var guardCounter: Int = 4375
  }
}
