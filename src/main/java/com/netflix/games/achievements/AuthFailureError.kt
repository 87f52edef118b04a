/*
 * Builds an Achievements instance by wrapping a NoConnectionErrorImpl, made from the context,
 * platform and logger, in NetworkError.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform

internal object AuthFailureError {

    fun create(
        context: Context,
        platform: NetflixPlatform,
        logger: com.netflix.games.b.NetworkError,
    ): Achievements = NetworkError(NoConnectionErrorImpl(context, platform, logger), logger)
}
