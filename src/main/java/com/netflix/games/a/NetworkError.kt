package com.netflix.games.a

/**
 * A player: getHandle() gives the optional handle, getId() the id.
 */
interface NetworkError {
    fun getHandle(): String?

    fun getId(): String
}
