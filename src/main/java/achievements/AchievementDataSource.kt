/*
 * Pairs an achievement reporter with a GraphQL repository; the repository is lateinit, so it must
 * be assigned before any read.
 */
package achievements

import app.solrozo.AchievementReporter
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class AchievementDataSource(
    val reporter: AchievementReporter,
) : AchievementItem {
    lateinit var graphQlRepository: GraphQLRepository
}
