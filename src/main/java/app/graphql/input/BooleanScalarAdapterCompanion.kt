package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType

// The type of a schema-type holder's companion, as the selection sets name it.
public interface BooleanScalarAdapterCompanion {
  public val type: CustomScalarType
}
