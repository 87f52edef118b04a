package com.netflix.games

/**
 * Represents an error returned by the SDK.
 *
 * @property code The error code.
 * @property message A human-readable description of the error. Can be null in some cases.
 */
public data class Error(
    val code: Int,
    val message: String? = null,
) {
    public override fun toString(): String = "$codePrefix$code$messagePrefix$message"

    private companion object {
        private val codePrefix: String = NetflixGames.decodeString("")
        private val messagePrefix: String = NetflixGames.decodeString("")
    }
}
