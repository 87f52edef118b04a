package app.graphql.input

import com.apollographql.apollo3.api.UnionType

public class UnionTypeHolder {
  public companion object {
    public val type: UnionType = UnionType(StringDecoder.decode(""))
    @JvmField public val INSTANCE: Companion = this
  }
}
