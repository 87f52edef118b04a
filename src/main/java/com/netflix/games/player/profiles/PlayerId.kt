package com.netflix.games.player.profiles

import com.netflix.games.Result

@JvmInline
public value class PlayerId private constructor(
    public val value: String,
) {
    public sealed interface ParseError {
        public object Blank : ParseError
    }

    public companion object {
        @JvmStatic
        public fun parse(value: String): Result<PlayerId, ParseError> =
            if (value.isBlank()) {
                Result.Failure(ParseError.Blank)
            } else {
                Result.Success(PlayerId(value))
            }
    }
}
