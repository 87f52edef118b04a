package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

public class BooleanScalarType {
  public companion object : BooleanScalarTypeCompanion {
    public override val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    @JvmField public val INSTANCE: Companion = this
  }
}
