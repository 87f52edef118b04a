package com.netflix.cl.model.game.mobile

/**
 * How a player signed in.
 */
enum class AuthType {
    sso, password
}
