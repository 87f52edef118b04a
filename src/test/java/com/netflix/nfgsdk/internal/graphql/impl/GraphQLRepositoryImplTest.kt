package com.netflix.nfgsdk.internal.graphql.impl

import app.graphql2.ArgumentMutation
import app.graphql2.LeaderboardData10
import app.graphql2.LeaderboardData9
import app.graphql2.LookupQuery
import app.graphql2.ResultList
import app.graphql2.RevokePushConsentData
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The repository sends operations through the Apollo client that ApolloClientProvider builds, over
 * an HTTP engine that answers from this test. The documents are hidden strings, so the client runs
 * with automatic persisted queries and sends the operation id and variables only.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQLRepositoryImplTest {

    private fun <D : Operation.Data> responseJson(operation: Operation<D>, data: D): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { operation.composeJsonResponse(it, data) }
        return buffer.readUtf8()
    }

    private fun HttpRequest.header(name: String) = headers.firstOrNull { it.name == name }?.value

    @Test
    fun mutationCarriesProfileAndTokenHeadersAndReadsTheResult() = runBlocking {
        val mutation = ArgumentMutation("session-7")
        val data = RevokePushConsentData(ResultList(infos = emptyList()))
        val engine = AnsweringEngine(responseJson(mutation, data))

        val response = engine.repository().mutate(mutation, profileGuid = "guid-1", requestUserTokens = true)

        assertEquals(data, response.data)
        val request = engine.requests.single()
        assertEquals("guid-1", request.header("X-Netflix-Internal-Profile-Guid"))
        assertEquals("true", request.header("X-Netflix-Internal-Request-User-Tokens"))
        assertTrue(engine.bodies.single().contains("session-7"))
    }

    @Test
    fun queryWithoutProfileSendsNoProfileHeader() = runBlocking {
        val query = LookupQuery("leaderboard-1")
        val data = LeaderboardData9(LeaderboardData10(typename = "NGPLeaderboard", leaderboard = null))
        val engine = AnsweringEngine(responseJson(query, data))

        val response = engine.repository().query(query, profileGuid = "")

        assertEquals(data, response.data)
        val request = engine.requests.single()
        assertNull(request.header("X-Netflix-Internal-Profile-Guid"))
        assertTrue(engine.bodies.single().contains("leaderboard-1"))
    }
}
