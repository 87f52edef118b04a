package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/** A request that is sent as an MSL message instead of a plain HTTP exchange. */
interface MSLRequest : NetflixDataRequest {
    /** Sets the request's URL before it is sent. */
    fun initUrl() {}

    /** The kind of endpoint the message goes to. */
    fun getEndpointType(): Any? = null

    /** Sends the request as an MSL message with the given extra headers and returns the answer. */
    fun createMslRequest(headers: HashMap<String, String>): Any

    fun shouldBypassCache(): Boolean = false

    fun getRequestTag(): Any? = null

    fun onEmptyResponse() {}
}
