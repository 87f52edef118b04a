package com.netflix.games

/**
 * Sealed type (or union or monad) representing possible outcomes of a network request.
 *
 * We generally want to consider two cases, Success and Failure, but when it comes to representing
 * values in each of these cases, we want to allow callers to choose their types.
 */
sealed interface NetworkError<out Value : Any, out Error : Any> {

    /**
     * Represents success of the underlying operation.
     * @property value The result of the operation.
     */
    data class Success<Value : Any>(@get:JvmName("JSONException") val value: Value) :
        NetworkError<Value, Nothing> {

        override fun toString(): String = "Success(value=$value)"
    }

    /**
     * Represents a failure of the underlying operation.
     * @property networkError The error that occurred.
     */
    data class Failure<Error : Any>(@get:JvmName("NoConnectionError") val networkError: Error) :
        NetworkError<Nothing, Error> {

        override fun toString(): String = "Failure(error=$networkError)"
    }
}
