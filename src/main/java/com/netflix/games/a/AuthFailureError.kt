/*
 * Holds a player's id, optional handle, preferences value and gamer access token, and implements
 * NetworkError by returning the handle from getHandle() and the id from getId().
 * Equality, hashing and toString all cover the same four fields.
 */
package com.netflix.games.a

import com.netflix.games.achievements.uiInfra.api.models.JSONException

class AuthFailureError(
    private val id: String,
    private val handle: String?,
    private val preferences: JSONException,
    private val gamerAccessToken: String
) : NetworkError {
    /**
     * Returns null whenever the handle was built as null, so callers must allow for a missing
     * handle.
     */
    override fun getHandle(): String? = handle

    override fun getId(): String = id

    /**
     * Checks fields in declaration order and returns false at the first mismatch; only another
     * AuthFailureError can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthFailureError) {
            return false
        }
        val e: AuthFailureError = other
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
        return true
    }

    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        // A null handle adds 0, so two objects with null handles and equal other fields hash
        // alike, as equals requires.
        result = 31 * result + (handle?.hashCode() ?: 0)
        result = 31 * result + preferences.hashCode()
        result = 31 * result + gamerAccessToken.hashCode()
        return result
    }

    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "CurrentPlayerImpl(" +
            "id=$id, " +
            "handle=$handle, " +
            "preferences=$preferences, " +
            "gamerAccessToken=$gamerAccessToken)"
    }
}
