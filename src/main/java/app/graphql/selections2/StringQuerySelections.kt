package app.graphql.selections2

import com.apollographql.apollo3.api.CompiledSelection

// Root selection set of StringQuery. Its fields are not in the tree; rootField() serves only a normalized cache, which the client does not use.
object StringQuerySelections {
    @JvmField
    val root: List<CompiledSelection> = emptyList()
}
