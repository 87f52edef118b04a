package input

import app.graphql.input.StringDecoder
import com.apollographql.apollo3.api.CustomScalarType

public class ExtraScalarType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
  }
}
