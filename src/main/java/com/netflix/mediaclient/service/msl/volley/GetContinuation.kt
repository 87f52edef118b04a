package com.netflix.mediaclient.service.msl.volley

import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.UserAgent

/** Repeats a request's MSL logout once the user agent is ready. */
class GetContinuation(
    private val request: MSLVolleyRequest<*>
) : AgentReadyListener<UserAgent> {

    override fun onReady(agent: UserAgent) {
        request.requestLogoutIfLoggedIn()
    }

    override fun onFailed() {
    }

    companion object {
        /** Decoder of the package's hidden strings; it returns what it is given. */
        @JvmStatic
        fun decode(input: String): String = input
    }
}
