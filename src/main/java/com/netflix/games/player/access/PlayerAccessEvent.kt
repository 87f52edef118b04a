package com.netflix.games.player.access

/**
 * A change of player access: the player that has access now and the one that had it before.
 */
public data class PlayerAccessEvent(
    val current: PlayerAccessInfo?,
    val previous: PlayerAccessInfo?,
) {
    public fun eventType(): PlayerAccessEventType =
        when {
            previous == null && current != null -> PlayerAccessEventType.ACCESS_GRANTED
            previous != null && current == null -> PlayerAccessEventType.ACCESS_REVOKED
            previous != null && current != null && previous != current -> PlayerAccessEventType.PLAYER_CHANGED
            else -> PlayerAccessEventType.UNCHANGED
        }
}
