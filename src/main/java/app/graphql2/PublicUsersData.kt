/*
 * Query.Data wrapper around an optional list of public user results. equals and hashCode delegate
 * to the list, so two wrappers are equal when their lists hold equal elements in the same order.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class PublicUsersData(
    val ngpPublicUsers: List<PublicUserResult>?
) : Query.Data {
    companion object {
        private val prefixText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicUsersData) return false
        if (ngpPublicUsers != other.ngpPublicUsers) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0. A present list uses the standard List hash, which depends on
        // element order.
        return ngpPublicUsers?.hashCode() ?: 0
    }

    override fun toString(): String = prefixText + ngpPublicUsers + ')'
}
