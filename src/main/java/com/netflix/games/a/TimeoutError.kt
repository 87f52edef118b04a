/*
 * Declares a suspend lookup that takes a set of PlayerId ids and returns a result whose error
 * side uses the nested NetworkError hierarchy. Failure kinds are two singleton cases, a wrapper
 * around a thrown Throwable, and a case holding a status code with an optional message.
 */
package com.netflix.games.a

import unnamed._u6e8u6e6u6e4

interface TimeoutError {
    /**
     * Failure kinds for the error side of ParseError's result.
     */
    interface NetworkError {
        object AuthFailureError : NetworkError {
            override fun toString(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(7054)
        }

        object NoConnectionError : NetworkError {
            override fun toString(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(7053)
        }

        /**
         * Equality defers to the wrapped Throwable, and Throwable keeps Object's identity equals,
         * so two instances match only when they wrap the same Throwable object.
         */
        class JSONException(
            val throwable: Throwable
        ) : NetworkError {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is JSONException) {
                    return false
                }
                if (throwable != other.throwable) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int = throwable.hashCode()

            override fun toString(): String = "System(throwable=$throwable)"
        }

        /**
         * Both fields are private, so callers can tell instances apart only through equals,
         * hashCode or toString.
         */
        class Network(
            private val statusCode: Int,
            private val message: String?
        ) : NetworkError {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Network) {
                    return false
                }
                if (statusCode != other.statusCode) {
                    return false
                }
                if (message != other.message) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                // An Int hashes to its own value, so Network(404, null) gives 404 * 31 + 0 =
                // 12524.
                var result: Int = statusCode.hashCode()
                result = 31 * result + (message?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "Network(statusCode=$statusCode, message=$message)"
        }
    }

    /**
     * Takes a Set, so duplicate ids are merged before the call. Being suspend, it can only be
     * called from a coroutine or another suspend function.
     */
    suspend fun ParseError(
        playerIds: Set<PlayerId>
    ): com.netflix.games.NetworkError<com.netflix.games.a.NoConnectionError, NetworkError>
}
