package app.graphql.input

import com.apollographql.apollo3.api.InterfaceType

public class InterfaceTypes {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(StringDecoder.decode("")).build()
    @JvmField public val INSTANCE: Companion = this
  }
}
