/*
 * Models one GraphQL query that looks up public profiles for a list of user ids, with each result
 * coming back as a user with a handle or as one of two error shapes. Apollo calls document and
 * serializeVariables to build the request and adapter to turn the response into Data. The nested
 * classes mirror the query's selection set, so edits to the query text need matching edits there.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.e.endSession
import com.netflix.nfgsdk.internal.graphql.data.e.resetState

import unnamed._u6e8u6e6u6e4
import com.apollographql.apollo3.api.obj

class ExtLogger(
    val userIds: List<String>
) : Query<ExtLogger.Data> {
    override fun id(): String {
        return _u6e8u6e6u6e4.`_۟ۦۥ`(8995)
    }

    /**
     * Inline fragments on three type names select different fields, which is why NgpPublicUser
     * holds one nullable field per fragment.
     */
    override fun document(): String {
        return "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"
    }

    override fun name(): String {
        return _u6e8u6e6u6e4.`_۟ۦۥ`(8996)
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Variable writing is handed off, with this query passed along so userIds can be read.
        endSession.ParseError(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return resetState.JSONException.AuthFailureError_3.obj()
    }

    override fun rootField(): CompiledField {
        // The root field's type and child selections come from separate helpers.
        return CompiledField.Builder(_u6e8u6e6u6e4.`_۟ۦۥ`(2574), GameTextLocale.NoConnectionError.JSONException()).selections(addContext.NoConnectionError()).build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtLogger) return false
        // Equality and hash use only userIds, and list equality depends on order, so the same ids
        // in another order make an unequal query.
        return userIds == other.userIds
    }

    override fun hashCode(): Int {
        return userIds.hashCode()
    }

    override fun toString(): String {
        return "NgpPublicUsersQuery(userIds=$userIds)"
    }

    data class Data(
        val ngpPublicUsers: List<NgpPublicUser>?
    ) : Query.Data

    /**
     * Each entry can match at most the fragment for its own __typename, so the other two fragment
     * fields stay null.
     */
    data class NgpPublicUser(
        val __typename: String,
        val onNGPPublicUser: OnNGPPublicUser?,
        val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
        val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?
    )

    data class OnNGPPublicUser(
        val id: String,
        val publicIdentity: PublicIdentity?
    )

    data class OnNGPPublicUserNotFoundError(
        val __typename: String,
        val userId: String,
        val localizedDescription: LocalizedDescription?
    )

    data class LocalizedDescription(
        val value: String?
    )

    data class OnNGPPublicUserLookupError(
        val __typename: String,
        val userId: String,
        val localizedDescription: LocalizedDescription1?
    )

    data class LocalizedDescription1(
        val value: String?
    )

    data class PublicIdentity(
        val __typename: String,
        val handle: Handle?
    )

    data class Handle(
        val fullHandle: String?
    )

    companion object
}
