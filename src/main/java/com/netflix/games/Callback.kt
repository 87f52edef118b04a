package com.netflix.games

/**
 * Receives the [NetflixResult] of an asynchronous SDK call.
 */
public fun interface Callback<T> {
    public fun onResult(result: NetflixResult<T>)
}
