package com.netflix.games.discovery.models

/** One row of games on a discovery page; [cursor] names it for paging, [endCursor] the next page. */
data class GameSection(
    val id: String,
    val pageId: String,
    val cursor: String,
    val index: Int,
    val title: String?,
    val games: List<GraphQLGame>,
    val endCursor: String?
)
