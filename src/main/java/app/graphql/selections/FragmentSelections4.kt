package app.graphql.selections

import com.apollographql.apollo3.api.CompiledSelection

// Selection set of a fragment the selection sets spread. Its fields are not in the tree; compiled selections serve only a normalized cache, which the client does not use.
object FragmentSelections4 {
    @JvmField
    val selections: List<CompiledSelection> = emptyList()
}
