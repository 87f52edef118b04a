/*
 * A single factory instance, reached through the companion field, assembles a
 * com.netflix.games.d.NetworkError. It builds that object from three helpers that share the same
 * context and raw data, and returns it typed as ParseError.
 */
package com.netflix.games.d

import android.content.Context

import com.netflix.cl.Logger

class JSONException private constructor() {

    companion object {

        @JvmField
        val NetworkError = JSONException()
    }

    fun ParseError(
        context: Context,
        netflixGamesRawData: com.netflix.games.b.NetworkError,
        platform: com.netflix.mediaclient.service.NoConnectionError
    ): ParseError = com.netflix.games.d.NetworkError(
        values(context, netflixGamesRawData),
        ServerError(
            context,
            platform,
            Logger,
            netflixGamesRawData),
        TimeoutError(
            context, netflixGamesRawData
        ), netflixGamesRawData
    )
}
