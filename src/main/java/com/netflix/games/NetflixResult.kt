package com.netflix.games

/**
 * A wrapper around a result and error.
 * <p>
 * A result can be only one of generic type [data] or an [Error] in [error].
 */
public data class NetflixResult<T>(
    val data: T?,
    val error: Error?,
) {
    public companion object {
        public fun <T> withData(data: T): NetflixResult<T> = NetflixResult(data, null)

        public fun <T> withError(
            code: Int,
            message: String? = null,
        ): NetflixResult<T> = NetflixResult(null, Error(code = code, message = message))
    }

    override fun toString(): String {
        return NetflixGames.decodeString("") + data +
            NetflixGames.decodeString("") + error
    }
}
