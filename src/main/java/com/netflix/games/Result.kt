package com.netflix.games

/**
 * A sealed interface representing a result that can be either a success value or a failure value.
 *
 * @param Value The type of the value in case of success.
 * @param Error The type of the error in case of failure.
 */
public sealed interface Result<out Value, out Error> {
    /**
     * Represents a successful result containing a [value].
     *
     * @param value The value of type [Value] in case of success.
     */
    public data class Success<Value : Any>(
        val value: Value,
    ) : Result<Value, Nothing> {
        public override fun toString(): String {
            return "$toStringPrefix$value"
        }

        private companion object {
            private val toStringPrefix: String = NetflixGames.decodeString("")
        }
    }

    /**
     * Represents a failure result containing an [error].
     *
     * @param error The error of type [Error] in case of failure.
     */
    public data class Failure<Error : Any>(
        val error: Error,
    ) : Result<Nothing, Error> {
        public override fun toString(): String {
            return "$toStringPrefix$error"
        }

        private companion object {
            private val toStringPrefix: String = NetflixGames.decodeString("")
        }
    }
}
