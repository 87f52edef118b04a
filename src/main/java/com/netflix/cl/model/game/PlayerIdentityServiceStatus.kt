package com.netflix.cl.model.game

/**
 * Result of a player identity lookup.
 */
enum class PlayerIdentityServiceStatus {
    ok, errorUnknown, errorLimitExceeded, errorPlatformNotInitialized, errorNetwork
}
