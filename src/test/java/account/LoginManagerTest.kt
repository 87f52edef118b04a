package account

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.a.a.c.b.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserSessionNavigator
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {

    @Test
    fun aFailedConfigurationQueryIsReportedAsAFailedAuthorization() {
        val failures = Collections.synchronizedList(mutableListOf<Status>())
        val repository = object : GraphQLRepository {
            override suspend fun <D : Query.Data> query(query: Query<D>, profileGuid: String?): ApolloResponse<D> =
                throw ApolloNetworkException("offline")
            override suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, priority: JSONException, profileGuid: String?,
                requestUserTokens: Boolean): ApolloResponse<D> = error("not used")
        }
        LoginManager(RuntimeEnvironment.getApplication(), repository, object : UserSessionNavigator {
            override fun authorized(data: NgpLoginConfigurationQuery.Data) {}
            override fun authorizationFailed(status: Status) { failures.add(status) }
        }).refresh()

        val deadline = System.currentTimeMillis() + 5000
        while (failures.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf(StatusCode.NETWORK_ERROR), failures.map { it.statusCode })
    }
}
