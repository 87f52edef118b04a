package app.volley

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** The agent that hands out the GraphQL repository (the network agent). */
interface GraphQLServiceLocator {
    fun getGraphQLRepository(): GraphQLRepository
}
