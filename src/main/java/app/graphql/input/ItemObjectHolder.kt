package app.graphql.input

import com.apollographql.apollo3.api.ObjectType

public class ItemObjectHolder {
  public companion object : ItemObjectType {
    public override val type: ObjectType = ObjectType.Builder(StringDecoder.decode("")).build()
  }
}
