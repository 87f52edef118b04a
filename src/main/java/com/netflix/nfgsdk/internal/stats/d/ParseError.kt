/*
 * Hands out the stat submission workflow: the companion returns the workflow already held in its
 * property when one is set, and otherwise constructs a NetworkError from the user agent, stats and
 * profile guid.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat

/**
 * Factory for the stat submission workflow object.
 */
class ParseError {
    companion object {
        var workflow: JSONException? = null
            private set

        /**
         * Get the cached workflow object if one is set, otherwise create a new one.
         */
        fun getOrCreate(userAgent: UserAgent, stats: List<Stat>, profileGuid: String?): JSONException {
            if (workflow != null) {
                return workflow as JSONException
            }
            return NetworkError(userAgent, stats, profileGuid)
        }
    }
}
