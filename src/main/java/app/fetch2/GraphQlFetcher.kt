package app.fetch2

import app.graphql2.ConfigQuery
import app.repository.ClientConfig
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class GraphQlFetcher(repository: ClientConfig) {
    val repository: GraphQLRepository = repository

    suspend fun fetchData() =
        repository.query(ConfigQuery()).dataAssertNoErrors().ngpCurrentPlatformGame
}
