package app.graphql2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One query and one mutation write their variables and read back a response through their own
 * adapters. Field names are hidden strings (blank here), so every level of the sample data has one
 * field only.
 */
@RunWith(RobolectricTestRunner::class)
class OperationAdaptersTest {

    private fun variablesOf(operation: Operation<*>): Map<*, *> {
        val writer = MapJsonWriter()
        writer.beginObject()
        operation.serializeVariables(writer, CustomScalarAdapters.Empty)
        writer.endObject()
        return writer.root() as Map<*, *>
    }

    private fun <D : Operation.Data> responseJson(operation: Operation<D>, data: D): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { operation.composeJsonResponse(it, data) }
        return buffer.readUtf8()
    }

    @Test
    fun lookupQueryWritesItsKeyAndReadsTheLeaderboard() {
        val query = LookupQuery("leaderboard-1")
        assertEquals(listOf("leaderboard-1"), variablesOf(query).values.toList())

        val data = LeaderboardData9(LeaderboardData10(typename = "NGPLeaderboard", leaderboard = null))
        val response = query.parseJsonResponse(responseJson(query, data))
        assertEquals(data, response.data)
    }

    @Test
    fun revokeMutationWritesItsArgumentAndReadsTheResult() {
        val mutation = ArgumentMutation("session-7")
        assertEquals(listOf("session-7"), variablesOf(mutation).values.toList())

        val data = RevokePushConsentData(ResultList(infos = emptyList()))
        val response = mutation.parseJsonResponse(responseJson(mutation, data))
        assertEquals(data, response.data)
    }
}
