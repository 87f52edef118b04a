package com.netflix.games.achievements

/**
 * An achievement of the game: its name and whether it is still locked.
 */
interface Achievement {
    val name: String
    val isLocked: Boolean
}
