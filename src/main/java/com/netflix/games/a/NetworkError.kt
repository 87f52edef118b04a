package com.netflix.games.a

/**
 * A player: NetworkError() gives the optional handle, NoConnectionError() the id.
 */
interface NetworkError {
    fun NetworkError(): String?

    fun NoConnectionError(): String
}
