package input

import app.graphql.input.StringDecoder
import com.apollographql.apollo3.api.UnionType

public class ContentUnionType {
  public companion object {
    public val type: UnionType = UnionType(StringDecoder.decode(""))
  }
}
