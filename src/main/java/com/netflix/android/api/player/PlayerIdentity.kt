package com.netflix.android.api.player

interface PlayerIdentity {
    val playerId: String
    val handle: String?
}
