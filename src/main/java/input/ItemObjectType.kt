package input

import app.graphql.input.StringDecoder
import com.apollographql.apollo3.api.ObjectType

public class ItemObjectType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(StringDecoder.decode("")).build()
  }
}
