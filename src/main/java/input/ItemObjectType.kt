package input

import com.apollographql.apollo3.api.ObjectType

// The type of a schema-type holder's companion, as the selection sets name it.
public interface ItemObjectType {
  public val type: ObjectType
}
