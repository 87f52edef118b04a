package com.netflix.games.player.access

public enum class PlayerAccessEventType {
    ACCESS_GRANTED,
    ACCESS_REVOKED,
    PLAYER_CHANGED,
    UNCHANGED,
}
