package app.graphql.input

import com.apollographql.apollo3.api.ObjectType

public class PlayerCentricEntriesType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(StringDecoder.decode("")).build()
  }
}
