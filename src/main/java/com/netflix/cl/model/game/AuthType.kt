package com.netflix.cl.model.game

/**
 * How a player signed in.
 */
enum class AuthType {
    password
}
