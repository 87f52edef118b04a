package app.graphql.input

import com.apollographql.apollo3.api.EnumType

public class SessionEnumType {
  public companion object {
    public val type: EnumType = EnumType(StringDecoder.decode(""), emptyList())
  }
}
