package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

public class CustomScalarTypes {
  public companion object : CustomScalarTypesCompanion {
    public override val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    @JvmField public val INSTANCE: Companion = this
    @JvmField public val companion: Companion = this
  }
}
