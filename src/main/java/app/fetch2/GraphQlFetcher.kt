/*
 * Runs ConfigQuery through the repository and returns the ngpCurrentPlatformGame field of the
 * response data read via dataAssertNoErrors.
 */
package app.fetch2

import app.graphql2.ConfigQuery
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class GraphQlFetcher(repository: GraphQLRepositoryImpl) {
    val repository: GraphQLRepository = repository

    suspend fun fetchData() =
        repository.query(ConfigQuery()).dataAssertNoErrors.ngpCurrentPlatformGame
}
