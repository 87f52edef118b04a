package com.netflix.cl.model.game

/**
 * Whether the player is engaged with the game.
 */
enum class EngagementType {
    active, inactive
}
