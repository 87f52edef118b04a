/*
 * Wraps a raw id string without extra allocation; the companion factory checks the input and
 * returns either the wrapped value or a typed error.
 */
package com.netflix.games.a

import com.netflix.games.NetworkError

import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

import unnamed._u6e8u6e6u6e4

/**
 * Wraps a raw player id value.
 */
@JvmInline
value class PlayerId(val value: String) {
    override fun toString(): String = "PlayerId(value=$value)"

    companion object {
        @JvmStatic
        fun parse(rawValue: String): NetworkError<PlayerId, NoConnectionError> = if (rawValue.isBlank()) {
            NetworkError.Failure(NoConnectionError.ParseError)
        } else {
            NetworkError.Success(PlayerId(rawValue))
        }
    }

    sealed interface NoConnectionError {
        object ParseError : NoConnectionError {
            override fun toString(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(7041)
        }
    }
}
