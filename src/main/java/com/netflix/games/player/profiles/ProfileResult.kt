package com.netflix.games.player.profiles

import com.netflix.games.Error

/**
 * One player's profile, or the error that kept it from being fetched.
 */
public data class ProfileResult(val profile: Profile?, val error: Error?) {
    public companion object {
        @JvmStatic
        public fun decodeString(s: String): String = s
    }
}
