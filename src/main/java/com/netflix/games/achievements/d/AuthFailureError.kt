/*
 * Unlocks a batch of local achievement entries for one profile with a single GraphQL mutation and
 * turns the reply into UnlockResult values. unlockAchievements builds one input per entry, sends
 * the mutation through the injected client, and passes the returned items to toUnlockResults.
 * toUnlockResults matches each item back to an entry by id through findAchievement. A missing
 * profile, a thrown ApolloException or an empty reply gives a Failure for every entry through
 * failures, and thrown errors also go to errorReporter. The result list can be shorter than the
 * input, because items that match no entry are dropped.
 */
package com.netflix.games.achievements.d

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.Request
import com.netflix.games.achievements.d.JSONException.UnlockResult
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.data.b.flush
import com.netflix.nfgsdk.internal.graphql.data.b.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.b.startSession
import com.netflix.nfgsdk.internal.graphql.data.getSession

import unnamed._u6e8u6e6u6e4

/**
 * Sends one unlock mutation for a list of achievements
 * and maps the response to one result per achievement
 * */
internal class AuthFailureError(
    private val profileId: String?,
    private val achievements: List<AchievementEntry>,
    private val graphQlClient: com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository,
    private val errorReporter: com.netflix.games.achievements.e.NoConnectionError,
) {
    /**
     * Performs the unlock mutation
     * */
    suspend fun unlockAchievements(): List<UnlockResult> {
        // Without a profile nothing is sent, and every entry fails with
        // ERROR_USER_PROFILE_NOT_SELECTED.
        if (profileId == null) {
            return failures(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, achievements)
        }

        // One input per entry, in input order, built from the same entry value that
        // findAchievement compares against returned ids.
        val flushes = achievements.map { entry ->
            flush(entry.AuthFailureError(), Request.ResourceLocationType.AuthFailureError.JSONException())
        }

        val mutation = getSession(flushes)

        // A thrown ApolloException is reported as ERROR_NETWORK for network failures and
        // ERROR_INTERNAL otherwise, with the whole list's toString passed as achievementId. Either
        // way the caller gets ERROR_INTERNAL for every entry.
        val response = try {
            graphQlClient.mutate(mutation, com.netflix.mediaclient.a.a.c.b.JSONException.NetworkError, profileId)
        } catch (e: ApolloException) {
            val reportError = if (e is ApolloNetworkException) {
                AchievementStatus.ERROR_NETWORK
            } else {
                AchievementStatus.ERROR_INTERNAL
            }
            errorReporter.NoConnectionError(
                reportError,
                AchievementActionType.achievementUnlock,
                retryCount = 0,
                achievementId = achievements.toString(),
                throwable = e
            )

            return failures(AchievementStatus.ERROR_INTERNAL, achievements)
        }

        // Reading the reply can also throw ApolloException, which is reported and mapped like a
        // failed send. If data is null, toUnlockResults runs on null and fails every entry with
        // ERROR_UNAVAILABLE.
        return try {
            response.data?.AuthFailureError().toUnlockResults()
        } catch (e: ApolloException) {
            val reportError = if (e is ApolloNetworkException) {
                AchievementStatus.ERROR_NETWORK
            } else {
                AchievementStatus.ERROR_INTERNAL
            }
            errorReporter.NoConnectionError(
                reportError,
                AchievementActionType.achievementUnlock,
                retryCount = 0,
                achievementId = achievements.toString(),
                throwable = e
            )

            failures(AchievementStatus.ERROR_INTERNAL, achievements)
        }
    }

    /**
     * Returns the first achievement entry with the given id, or null
     */
    private fun findAchievement(achievementId: String?, achievements: List<AchievementEntry>): AchievementEntry? {
        // This is a linear scan, so the cost is entries times reply items. With duplicate ids the
        // first entry wins, and a null id matches only an entry whose id is also null.
        for (achievement in achievements) {
            if (achievement.AuthFailureError() == achievementId) {
                return achievement
            }
        }
        return null
    }

    /**
     * Maps the response items to unlock results
     * */
    private fun List<getSession.JSONException>?.toUnlockResults(): List<UnlockResult> {
        // A null reply and an empty reply are treated the same: every entry gets
        // ERROR_UNAVAILABLE.
        if (this.isNullOrEmpty()) {
            return failures(AchievementStatus.ERROR_UNAVAILABLE, achievements)
        }
        // Each item is dispatched on the type name it reports. Items of any other type, or items
        // that match no local entry, yield null and are dropped, so there is at most one result
        // per reply item rather than one per entry.
        return this.mapNotNull { error ->
            when (error.JSONException()) {
                flushPriorityEvent.NetworkError.NoConnectionError().name -> {
                    // The id is read from the same nested object that is used below. If that
                    // object or the matching entry is null, the item is dropped.
                    val achievementId = error.NoConnectionError()?.JSONException()

                    val data = error.NoConnectionError()
                    val achievement = findAchievement(achievementId, achievements)
                    if (data == null || achievement == null) {
                        null
                    } else {
                        // Report an id mismatch between the local entry and the returned data
                        if (achievement.AuthFailureError() != data.JSONException()) {
                            val mess = "${StringBuilder(_u6e8u6e6u6e4.`_۟ۦۥ`(7103)).append(achievement.AuthFailureError()).append(_u6e8u6e6u6e4.`_۟ۦۥ`(1290)).append(data.JSONException()).append(' ')}"
                            val exception = IllegalStateException(mess)

                            errorReporter.NoConnectionError(
                                AchievementStatus.ERROR_INTERNAL,
                                AchievementActionType.achievementUnlock,
                                retryCount = 0,
                                achievementId = data.JSONException(),
                                throwable = exception
                            )
                            // A mismatched item is dropped instead of becoming a Failure, so its
                            // entry gets no result at all.
                            null
                        } else {
                            // Copy the entry with the parsed unlock time and its new state
                            val newAchievement = achievement.ParseError(
                                unlockedAt = Request.ResourceLocationType.AuthFailureError.ParseError(
                                    data.NetworkError()
                                        .toString(),
                                    AchievementActionType.achievementUnlock,
                                    achievement.AuthFailureError(),
                                    errorReporter
                                ),
                                syncState = com.netflix.games.achievements.db.NetworkError.ParseError
                            )
                            // unlockedAt comes from parsing the string form of the returned value,
                            // with the action type, entry id and errorReporter passed along.
                            UnlockResult.Success(newAchievement)
                        }
                    }
                }
                // The entry is looked up by the id inside the item's AuthFailureError() object,
                // and the server message becomes errorMessage. takeIf drops the Failure when no
                // entry matches.
                setEventSender.ParseError.JSONException().name -> {
                    UnlockResult.Failure(
                        status = AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                        achievement = findAchievement(error.AuthFailureError()?.NetworkError(), achievements),
                        errorMessage = error.AuthFailureError()?.ParseError()
                    ).takeIf { it.achievement != null }
                }
                // Same lookup and dropping rule as the branch above, but with
                // ERROR_ARCHIVED_ACHIEVEMENT.
                startSession.NoConnectionError.JSONException().name -> {
                    UnlockResult.Failure(
                        status = AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                        achievement = findAchievement(error.AuthFailureError()?.NetworkError(), achievements),
                        errorMessage = error.AuthFailureError()?.ParseError()
                    ).takeIf { it.achievement != null }
                }
                else -> null
            }
        }
    }

    /**
     * Gives one Failure per entry, all with the same status and message. For example, two entries
     * with ERROR_INTERNAL give two Failures with ERROR_INTERNAL, and a null list gives an empty
     * list.
     */
    private fun failures(status: AchievementStatus, achievements: List<AchievementEntry>?, errorMessage: String? = null): List<UnlockResult> {
        return achievements?.map {
            UnlockResult.Failure(
                status = status,
                achievement = it,
                errorMessage = errorMessage
            )
        }.orEmpty()
    }
}
