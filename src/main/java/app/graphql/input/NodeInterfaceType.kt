package app.graphql.input

import com.apollographql.apollo3.api.InterfaceType

public class NodeInterfaceType {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(StringDecoder.decode("")).build()
  }
}
