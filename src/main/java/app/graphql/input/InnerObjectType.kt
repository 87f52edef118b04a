package app.graphql.input

import com.apollographql.apollo3.api.ObjectType

public class InnerObjectType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(StringDecoder.decode("")).build()
    @JvmField public val INSTANCE: Companion = this
    public fun objectType(): ObjectType = type
  }
}
