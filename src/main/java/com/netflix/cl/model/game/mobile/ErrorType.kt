package com.netflix.cl.model.game.mobile

/**
 * Areas an error occurred in.
 */
enum class ErrorType {
    identity
}
