package app.graphql.input

import com.apollographql.apollo3.api.UnionType

public class VariableUnionHolder {
  public companion object {
    public val type: UnionType = UnionType(StringDecoder.decode(""))
  }
}
