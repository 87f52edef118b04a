/*
 * Runs PlayerByIdQuery with the held input and returns the ngpSdkConfig field of the response data
 * read via dataAssertNoErrors.
 */
package app.fetch2

import app.graphql.input.EightOptionalInput
import app.graphql.input.OptionalWrapper
import app.graphql2.PlayerByIdQuery
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class OptionalGraphQlFetcher(
    val input: EightOptionalInput,
    repository: GraphQLRepositoryImpl,
) {
    val repository: GraphQLRepository = repository

    /**
     * input is non-null, so Optional.presentIfNotNull always wraps it as present before
     * OptionalWrapper passes it to the query.
     */
    suspend fun fetchData() =
        repository.query(PlayerByIdQuery(OptionalWrapper(Optional.presentIfNotNull(input))))
            .dataAssertNoErrors
            .ngpSdkConfig
}
