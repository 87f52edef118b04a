package com.netflix.games.player.access

public data class PlayerAccessInfo(val playerId: String)
