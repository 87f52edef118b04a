package com.netflix.mediaclient.servicemgr

/** A request that the network agent dispatches (plain HTTPS or MSL). */
interface NetflixDataRequest
