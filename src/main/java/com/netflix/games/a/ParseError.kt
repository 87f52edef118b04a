/*
 * Same player shape as AuthFailureError plus a gamerProfileId. VolleyError builds this variant
 * when the active profile has a non-blank gamer profile id, and AuthFailureError otherwise.
 */
package com.netflix.games.a

import com.netflix.games.achievements.uiInfra.api.models.JSONException

class ParseError(
    private val id: String,
    private val handle: String?,
    private val preferences: JSONException,
    private val gamerAccessToken: String,
    private val gamerProfileId: String
) : NetworkError {
    override fun getHandle(): String? = handle

    override fun getId(): String = id

    /**
     * Requires all five fields to match; a ParseError never equals an AuthFailureError, even when
     * their first four fields agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParseError) {
            return false
        }
        val e: ParseError = other
        if (id != e.id) {
            return false
        }
        if (handle != e.handle) {
            return false
        }
        if (preferences != e.preferences) {
            return false
        }
        if (gamerAccessToken != e.gamerAccessToken) {
            return false
        }
        if (gamerProfileId != e.gamerProfileId) {
            return false
        }
        return true
    }

    /**
     * Folds each field in with a multiplier of 31 in the same order equals checks them; only
     * handle may be null and then contributes 0.
     */
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + (handle?.hashCode() ?: 0)
        result = 31 * result + preferences.hashCode()
        result = 31 * result + gamerAccessToken.hashCode()
        result = 31 * result + gamerProfileId.hashCode()
        return result
    }

    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "LegacyCurrentPlayerImpl(" +
            "id=$id, " +
            "handle=$handle, " +
            "preferences=$preferences, " +
            "gamerAccessToken=$gamerAccessToken, " +
            "gamerProfileId=$gamerProfileId)"
    }
}
