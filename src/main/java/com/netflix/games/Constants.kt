package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public object Constants {
    /**
     * How long an SDK network request may take.
     */
    public val NETWORK_TIMEOUT: Duration = 30.seconds
}
