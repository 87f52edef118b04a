package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

public interface IntScalarType {
  public val type: CustomScalarType

  public companion object : BooleanScalarAdapter() {
    override val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
  }
}
