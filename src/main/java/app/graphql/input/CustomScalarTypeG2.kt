package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

public class CustomScalarTypeG2 {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
  }
}
