/*
 * Builds the AchievementsRepo. It first calls
 * Request.ResourceLocationType.AuthFailureError.NetworkError(), then fetches an object through the
 * platform provider, calls sendPriority on it and wraps the result, which may be null, in
 * AuthFailureError.
 */
package com.netflix.games.achievements.uiInfra.b

import com.netflix.games.achievements.Request
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServerError

import unnamed._u6e8u6e6u6e4

object ParseError {
    fun ParseError(): AchievementsRepo {
        Request.ResourceLocationType.AuthFailureError.NetworkError()
        val db =
            (NetflixPlatformProvider.netflixPlatform?.getAgentManager()?.findAgentByName(_u6e8u6e6u6e4.`_۟ۦۥ`(
                7076
            )) as ServerError).sendPriority() as com.netflix.games.achievements.uiInfra.api.NoConnectionError?
        return AuthFailureError(db)
    }

}
