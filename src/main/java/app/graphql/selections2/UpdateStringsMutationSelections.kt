package app.graphql.selections2

import com.apollographql.apollo3.api.CompiledSelection

// Root selection set of UpdateStringsMutation. Its fields are not in the tree; rootField() serves only a normalized cache, which the client does not use.
object UpdateStringsMutationSelections {
    @JvmField
    val selections: List<CompiledSelection> = emptyList()
}
