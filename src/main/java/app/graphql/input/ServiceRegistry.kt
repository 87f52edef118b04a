package app.graphql.input

import com.apollographql.apollo3.api.ObjectType

public class ServiceRegistry {
  public companion object {
    public val currentService: ObjectType = ObjectType.Builder(StringDecoder.decode("")).build()
  }
}
