package com.netflix.cl.model.game

/**
 * Status of one player in an identity lookup.
 */
enum class PlayerStatus {
    ok, notFound, unavailable
}
