package app.graphql2

import app.adapters.OptionalStringIntAdapter
import app.adapters.RequiredStringInputAdapter
import app.adapters2.OptionalRefAdapter
import app.graphql.input.ConfigRegistryHolder
import app.graphql.input.StringPairOptionalInput
import app.graphql.input.ThreeOptionalInput
import app.graphql.input.MutationRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The password sign-in mutation: credentials, the reCAPTCHA results and the login type. Its answer
 * is read into [NgpLoginData]. The operation's names are hidden values.
 */
class SavePreferredLanguageMutation(
  val originalCredentials: StringPairOptionalInput,
  val codes: ThreeOptionalInput,
  val login_type: ConfigRegistryHolder,
) : Mutation<NgpLoginData> {
  override fun adapter(): Adapter<NgpLoginData> = OptionalRefAdapter.obj()

  override fun document(): String {
    throw IllegalStateException(StringDecoder3.decodeString(""))
  }

  override fun id(): String = StringDecoder3.decodeString("")

  override fun name(): String = StringDecoder3.decodeString("")

  override fun rootField(): CompiledField =
      CompiledField.Builder(StringDecoder3.decodeString(""), MutationRootType.type).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name(StringDecoder3.decodeString(""))
    RequiredStringInputAdapter.instance.obj().toJson(writer, customScalarAdapters, originalCredentials)
    writer.name(StringDecoder3.decodeString(""))
    OptionalStringIntAdapter.obj().toJson(writer, customScalarAdapters, codes)
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, login_type.rawValue)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SavePreferredLanguageMutation) return false
    return originalCredentials == other.originalCredentials && codes == other.codes && login_type == other.login_type
  }

  override fun hashCode(): Int {
    var result = originalCredentials.hashCode()
    result = 31 * result + codes.hashCode()
    result = 31 * result + login_type.hashCode()
    return result
  }

  override fun toString(): String = StringBuilder(StringDecoder3.decodeString(""))
      .append(originalCredentials).append(codes).append(login_type).append(')').toString()
}
