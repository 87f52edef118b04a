/*
 * Queries one profile's achievements through the GraphQL repository and turns the answer into an
 * AchievementListResult. fetchAchievements stops early when there is no profile, runs a
 * NoArgsQuery, and maps Apollo failures to a logged status code. toAchievementResult then turns
 * each returned node into an AchievementEntry. It parses timestamps with DateFormats and derives
 * the hidden, unread and read-marked flags from the status type the server returned. Only
 * ApolloException is caught here, so any other exception from the query reaches the caller.
 */
package achievements

import app.solrozo.AchievementLogger
import app.solrozo.AchievementReporter
import app.achievements.AchievementId
import app.achievements.DateFormats
import achievement.query.AchievementKind
import achievement.query.AchievementStatus2
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import schema.LocalizedDescription
import schema.RenewSsoToken
import app.graphql2.AchievementNode
import app.graphql2.AchievementsData
import app.graphql2.NoArgsQuery

/**
 * Fetches the achievement list through GraphQL
 */
internal class AchievementFetcher(
    val profileId: String?,
    val graphQlRepository: GraphQLRepository,
    val reporter: AchievementReporter,
) {
    suspend fun fetchAchievements(): AchievementListResult {
        // A null profile yields MISSING_PROFILE without touching the repository or the reporter.
        if (null == profileId) {
            return AchievementListResult.ListFailedResult(AchievementId.MISSING_PROFILE)
        }

        val request = NoArgsQuery()
        return try {
            val resp: ApolloResponse<AchievementsData> = graphQlRepository.query(
                request,
                profileId,
            )
            // When the response has no data, the node list is null and the result becomes a
            // NO_DATA failure rather than an exception.
            toAchievementResult(resp.data?.ngpAchievements, profileId)
        } catch (e: ApolloException) {
            // network failures get their own status, everything else is a failed request
            var achievementIdStatusId = AchievementId.REQUEST_FAILED
            // ApolloNetworkException is a subtype of ApolloException, so this check separates
            // transport failures (NETWORK_ERROR) from all other Apollo errors (REQUEST_FAILED).
            if (e is ApolloNetworkException) {
                achievementIdStatusId = AchievementId.NETWORK_ERROR
            }

            (reporter as AchievementLogger).logError(
                achievementIdStatusId,
                AchievementActionType.listAchievements,
                null,
                e,
            )

            // The failed result carries only the status; its achievement list keeps the null
            // default.
            AchievementListResult.ListFailedResult(achievementIdStatusId)
        }
    }

    private fun toAchievementResult(
        nodes: List<AchievementNode>?,
        profileId: String,
    ): AchievementListResult {
        // An empty list is reported as a NO_DATA failure, not as a successful empty result, so
        // callers never see ListSuccessResult with zero entries from here.
        if (nodes.isNullOrEmpty()) {
            return AchievementListResult.ListFailedResult(AchievementId.NO_DATA)
        }
        Log.debug(
            "",
            "${nodes.size}${nodes[0].achievement}",
        )
        // Each node maps to exactly one entry, in the server's order.
        val achievements = nodes.map {
            val achievementFragment = it.achievement
            val achievementChildren = achievementFragment.children.achievementStatus

            // the status flags depend on which state type the server returned
            var unlockedAt = 0L
            var markedReadAt = 0L
            var hidden = false
            var unread = true
            var readMarked = false

            // A RenewSsoToken-typed status sets unread to false and fills the timestamps. With
            // markedReadAt present, readMarked becomes true and markedReadAt is parsed. Without
            // it, readMarked stays false and markedReadAt stays 0. A missing unlockedAt leaves
            // unlockedAt at 0.
            if (achievementChildren.name == RenewSsoToken.type.name) {
                unlockedAt = achievementChildren.summary?.unlockedAt?.let { unlockAt ->
                    DateFormats.parseDate(
                        unlockAt.toString(),
                        AchievementActionType.listAchievements,
                        achievementFragment.name,
                        reporter,
                    )
                } ?: 0L
                achievementChildren.summary?.markedReadAt?.let {
                    markedReadAt = DateFormats.parseDate(
                        it.toString(),
                        AchievementActionType.listAchievements,
                        achievementFragment.name,
                        reporter,
                    )
                    readMarked = true
                }
                unread = false
            } else {
                // Only a LocalizedDescription-typed status can set hidden, taken from its detail.
                // Any other status name keeps the defaults: hidden false, unread true, readMarked
                // false.
                if (achievementChildren.name == LocalizedDescription.type.name) {
                    achievementChildren.detail?.let { detail ->
                        hidden = detail.hidden
                    }
                }
            }

            // This is the definition's createdAt, parsed the same way; 0 is used when the parent,
            // definition or createdAt is absent.
            val frequencyTs = achievementFragment.parent?.achievementDefinition?.createdAt?.let { extra ->
                DateFormats.parseDate(
                    extra.toString(),
                    AchievementActionType.listAchievements,
                    achievementFragment.name,
                    reporter,
                )
            } ?: 0L
            // the definition fragment carries no progress count
            val requiredProgressCount = 0

            // The arguments are positional, so their order must match the AchievementEntry
            // constructor exactly. The kind is always DEFAULT, and the progress-related values are
            // fixed at 0.
            AchievementEntry(
                profileId,
                achievementFragment.name,
                achievementFragment.parent?.achievementDefinition?.title,
                achievementFragment.parent?.achievementDefinition?.lockedDescription,
                achievementFragment.parent?.achievementDefinition?.unlockedDescription,
                achievementFragment.parent?.achievementDefinition?.lockedIconUrl?.toString(),
                achievementFragment.parent?.achievementDefinition?.unlockedIconUrl?.toString(),
                unlockedAt,
                markedReadAt,
                frequencyTs,
                AchievementKind.DEFAULT,
                null,
                0L,
                AchievementStatus2.from(hidden, unread, readMarked),
                0,
                0,
                requiredProgressCount,
            )
        }
        // Reaching this line means the list had at least one node, so the success result always
        // holds a non-empty list here.
        return AchievementListResult.ListSuccessResult(achievements)
    }

    companion object
}
