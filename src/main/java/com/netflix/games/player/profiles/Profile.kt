package com.netflix.games.player.profiles

public data class Profile(val playerId: String, val handle: String?)
