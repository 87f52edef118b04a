/*
 * Defines a GraphQL mutation on a user id with an optional note and a role fixed at
 * RoleEnum.DEFAULT, with the response parsed into SsoLoginData by OptionalPayloadHolderAdapter.
 * Equality and hash cover user id, role and note, so two mutations built with the same id and note
 * are equal. serializeVariables writes three JSON name/value pairs, and rootField pairs the
 * mutation root type with the user field selections.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters2.OptionalPayloadHolderAdapter
import app.graphql.input.MutationRootType
import app.graphql.input.RoleEnum
import app.graphql.selections.UserSelections
import unnamed.StringTable

class UserMutation(@JvmField val userId: String, @JvmField val note: String?) : Mutation<SsoLoginData> {
  // Always the same fixed value.
  val role: RoleEnum = RoleEnum.DEFAULT

  /**
   * Always throws IllegalStateException, so the mutation text is never available here.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun name(): String = StringDecoder.decode("")

  override fun id(): String = StringDecoder.decode("")

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserMutation) return false
    if (this.userId != other.userId) return false
    if (this.role != other.role) return false
    if (this.note != other.note) return false
    return true
  }

  override fun hashCode(): Int {
    var result = userId.hashCode()
    // An enum's hashCode is identity-based, so this hash can differ between JVM runs and should
    // not be stored.
    result = 31 * result + role.hashCode()
    result = 31 * result + (note?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = buildString {
    append(StringDecoder.decode(""))
    append(userId)
    append(StringDecoder.decode(""))
    append(role)
    append(StringDecoder.decode(""))
    append(note)
    append(')')
  }

  override fun adapter(): Adapter<SsoLoginData> = OptionalPayloadHolderAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(StringTable.get(9966)))
    StringAdapter.toJson(writer, adapters, userId)
    // The role is written with writer.value directly rather than through an adapter, as a plain
    // string.
    writer.name(StringDecoder.decode(""))
    // Raw value of the fixed role.
    writer.value(StringDecoder.decode(""))
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, adapters, note)
  }

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
      name = StringDecoder.decode(""),
      type = MutationRootType.type
    )
    return builder.selections(UserSelections.userFields)
        .build()
  }
}
