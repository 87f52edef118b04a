/*
 * Declares the dependency that NetworkError calls: one suspend call passes on a messaging event
 * with its JSON text, and two suspend calls take a wrapped messaging token. Each call returns
 * com.netflix.games.NetworkError with Unit and a nested error type. The nested types are the
 * failure kinds: a wrapped throwable, a status code with an optional message, and a singleton with
 * no data.
 */
package com.netflix.games.d

import unnamed._u6e8u6e6u6e4

interface NoConnectionError {
    suspend fun NoConnectionError(event: com.netflix.games.d.AuthFailureError, json: String): com.netflix.games.NetworkError<Unit, JSONException>
    interface JSONException {

        // Holds any throwable and prints it under the System label.
        data class JSONException_2(private val throwable: Throwable) : com.netflix.games.d.NoConnectionError.JSONException {
            override fun toString(): String {
                return "System(throwable=$throwable)"
            }
        }

    }
    interface AuthFailureError {

        /**
         * Both fields are private, so code outside can see them only through toString; a null
         * message prints as null.
         */
        data class JSONException(private val statusCode: Int, private val message: String?): com.netflix.games.d.NoConnectionError.AuthFailureError {
            override fun toString(): String {
                return "Network(statusCode=$statusCode, message=$message)"
            }
        }

        /**
         * A singleton failure with no data, so every such failure compares equal.
         */
        object ParseError: com.netflix.games.d.NoConnectionError.AuthFailureError {
            override fun toString(): String {
                return _u6e8u6e6u6e4.`_۟ۦۥ`(7053)
            }
        }

    }
    /**
     * NetworkError calls this when the notifications flag is true and the AuthFailureError call
     * below when it is false.
     */
    suspend fun NoConnectionError(messagingToken: Request.ResourceLocationType): com.netflix.games.NetworkError<Unit, NetworkError>
    suspend fun AuthFailureError(messagingToken: Request.ResourceLocationType): com.netflix.games.NetworkError<Unit, AuthFailureError>

    interface NetworkError {
        // It has the same fields as AuthFailureError.JSONException but is a separate type, so
        // failures from the two token calls can't be mixed up.
        data class ParseError(private val statusCode: Int, private val message: String?) : com.netflix.games.d.NoConnectionError.NetworkError {
            override fun toString(): String {
                return "Network(statusCode=$statusCode, message=$message)"
            }
        }
        object JSONException : com.netflix.games.d.NoConnectionError.NetworkError {
            override fun toString(): String {
                return _u6e8u6e6u6e4.`_۟ۦۥ`(7053)
            }
        }
    }
}
