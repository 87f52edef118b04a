package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType
import input.StringScalarCompanion as InputStringScalarCompanion

public class StringScalarTypes {
  public companion object : StringScalarTypesCompanion, StringScalarCompanion, InputStringScalarCompanion {
    public override val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    @JvmField public val INSTANCE: Companion = this
    @JvmField public val companion: Companion = this
    public fun type(): CustomScalarType = type
    public fun scalarType(): CustomScalarType = type
  }
}
