package account

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.a.a.c.b.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.AnsweringEngine
import java.util.Collections
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ProfileList

/**
 * A password sign-in sends its mutation through the repository, which writes the variables with the
 * mutation's own adapters. Field names are hidden strings, so the check reads the values in order.
 */
@RunWith(RobolectricTestRunner::class)
class LoginControllerTest {

    @Test
    fun passwordSignInWritesTheRecaptchaTokenErrorAndResponseTime() {
        val engine = AnsweringEngine()
        val params = LoginParams("id-1", "secret", null, null, false, 1234, "token-1", "captcha-error", null)
        LoginController(engine.repository(), params, object : LoginStateListener {
            override fun onLoginComplete(profiles: ProfileList?, status: Status) {}
        }).startLogin()

        val deadline = System.currentTimeMillis() + 10000
        while (engine.bodies.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(1, engine.bodies.size)
        assertTrue(engine.bodies.single(), Regex("\"token-1\",\"[^\"]*\":\"captcha-error\",\"[^\"]*\":1234")
            .containsMatchIn(engine.bodies.single()))
    }

    @Test
    fun anEmptyLoginResultIsReportedOnce() {
        assertEquals(1, loginStatuses { ApolloResponse.Builder(it, UUID.randomUUID(), null).build() }.size)
    }

    @Test
    fun aFailedLoginRequestIsReportedAsANetworkError() {
        assertEquals(listOf(StatusCode.NETWORK_ERROR), loginStatuses { throw ApolloNetworkException("offline") }.map { it.statusCode })
    }

    /** Signs in against a repository whose mutation gives [answer]'s response, and returns the statuses reported. */
    private fun loginStatuses(answer: (Mutation<Mutation.Data>) -> ApolloResponse<Mutation.Data>): List<Status> {
        val statuses = Collections.synchronizedList(mutableListOf<Status>())
        val params = LoginParams("id-1", "secret", null, null, false, 1234, null, null, null)
        val repository = object : GraphQLRepository {
            override suspend fun <D : Query.Data> query(query: Query<D>, profileGuid: String?): ApolloResponse<D> = error("not used")
            @Suppress("UNCHECKED_CAST")
            override suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, priority: JSONException, profileGuid: String?,
                requestUserTokens: Boolean): ApolloResponse<D> = answer(mutation as Mutation<Mutation.Data>) as ApolloResponse<D>
        }
        LoginController(repository, params, object : LoginStateListener {
            override fun onLoginComplete(profiles: ProfileList?, status: Status) { statuses.add(status) }
        }).startLogin()

        val deadline = System.currentTimeMillis() + 10000
        while (statuses.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(200)
        return statuses
    }
}
