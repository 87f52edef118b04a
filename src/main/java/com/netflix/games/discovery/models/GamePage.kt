package com.netflix.games.discovery.models

/** A discovery page, by id. */
data class GamePage(val id: String)
