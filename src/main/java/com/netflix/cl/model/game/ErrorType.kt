package com.netflix.cl.model.game

/**
 * Areas an error occurred in.
 */
enum class ErrorType {
    identity, drm, network, config, zenvaDex, notification, achievementsApi, statsApi, leaderboardApi, auth, netflixAccessButtonApi, appStore
}
