/*
 * Apollo mutation that carries one string variable and expects SavePreferredLanguageData back,
 * parsed by ObjectWrapperAdapter3 wrapped with obj(). serializeVariables writes the value under a
 * decoded variable name. rootField links the prebuilt SingleStringMutationSelections tree to the
 * mutation root type. Two instances holding the same string are equal.
 */
package app.graphql2

import app.adapters2.ObjectWrapperAdapter3
import app.codec.StringCodec
import app.graphql.selections2.SingleStringMutationSelections
import app.graphql.input.MutationRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SingleStringMutation constructor(
  @JvmField val value: String
) : Mutation<SavePreferredLanguageData> {
  companion object {}
  
  override fun adapter(): Adapter<SavePreferredLanguageData> = ObjectWrapperAdapter3.obj()
  
  /**
   * Throws on every call, so no caller can get the operation text from this class.
   */
  override fun document(): String {
    throw IllegalStateException(StringDecoder3.decodeString("").toString())
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleStringMutation) return false
    if (value != other.value) return false
    return true
  }
  
  override fun hashCode(): Int {
    return value.hashCode()
  }
  
  override fun id(): String = StringDecoder3.decodeString("")
  
  override fun name(): String = StringDecoder3.decodeString("")
  
  override fun rootField(): CompiledField {
    val builder: CompiledField.Builder = 
        CompiledField.Builder(StringDecoder3.decodeString(""),MutationRootType.type)
    return builder.selections(SingleStringMutationSelections.root).build()
  }
  
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name must be written before the value; StringAdapter then writes value as the JSON
    // string for that key.
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer,customScalarAdapters,value)
  }
  
  override fun toString(): String = StringCodec.appendChar(StringBuilder(StringDecoder3.decodeString("")),value,')').toString()
}
