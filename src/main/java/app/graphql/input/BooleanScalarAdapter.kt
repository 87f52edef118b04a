package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

public open class BooleanScalarAdapter {
  public open val type: CustomScalarType
    get() = Companion.type

  public companion object : IntScalarType, BooleanScalarAdapterCompanion {
    public override val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    @JvmField public val INSTANCE: Companion = this
    @JvmField public val companion: Companion = this
    public fun type(): CustomScalarType = type
    public fun scalarType(): CustomScalarType = type
  }
}
