package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

public class FloatTypes {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    @JvmField public val INSTANCE: Companion = this
    public fun type(): CustomScalarType = type
  }
}
