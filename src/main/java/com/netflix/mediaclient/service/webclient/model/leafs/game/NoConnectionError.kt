/*
 * Carries the result of a game-related call: a status, two optional texts and optional limit and
 * access-denied details. The two nested classes define value equality by hand. The outer class has
 * no equals override, so two instances compare by identity.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

class NoConnectionError(
    val status: Status?,
    val summary: String?,
    val label: String?,
    val limit: LimitError?,
    val accessDenied: AccessDeniedError?,
) {
    class LimitError(
        val reason: String?,
        val localizedMessage: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LimitError) return false

            if (reason != other.reason) return false
            if (localizedMessage != other.localizedMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value returns 0 for null, so a LimitError with both
            // fields null hashes to 31 * 0 + 0 = 0. Equal objects always produce equal hashes
            // because both methods use the same two fields.
            var result = reason.hashCode()
            result = 31 * result + localizedMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return "LimitError(reason=$reason, localizedMessage=$localizedMessage)"
        }


    }

    class AccessDeniedError(
        val action: String,
        val localizedMessage: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccessDeniedError) return false

            if (action != other.action) return false
            if (localizedMessage != other.localizedMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // action is non-null, so only localizedMessage needs the null fallback to 0.
            var result = action.hashCode()
            result = 31 * result + (localizedMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccessDeniedError(action=$action, localizedMessage=$localizedMessage)"
        }
    }
}
