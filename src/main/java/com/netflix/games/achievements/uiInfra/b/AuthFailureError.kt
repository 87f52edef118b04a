/*
 * Adapts a nullable NoConnectionError source to the AchievementsRepo interface, turning each
 * AchievementEntry it yields into an Achievement. Every read goes through toAchievement, which
 * uses the NetworkError.AuthFailureError.JSONException test on TimeoutError() to choose which
 * entry fields feed the description, the fourth argument and the status. With no source, reads
 * return empty lists or a zero count, and the write does nothing.
 */
package com.netflix.games.achievements.uiInfra.b

import com.netflix.games.achievements.Request
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NetworkError
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.JSONException
import com.netflix.games.achievements.uiInfra.api.NoConnectionError
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class AuthFailureError(private val source: NoConnectionError?) : AchievementsRepo {
    private fun AchievementEntry.descriptionOf(): String {
        // Either branch may give null; the elvis turns that into an empty string, so the
        // description is never null.
        return if (NetworkError.AuthFailureError.JSONException(this.TimeoutError())) {
            this.ParseError()
        } else {
            this.JSONException()
        } ?: ""
    }

    private fun AchievementEntry.statusOf(): AchievementStatus {
        return if (NetworkError.AuthFailureError.JSONException(this.TimeoutError())) {
            // The true branch always carries the fixed ParseError_2.NoConnectionError value. The
            // other branch passes ServerError() widened to Long, or null when ServerError() is
            // null.
            AchievementStatus.ParseError(
                com.netflix.games.achievements.uiInfra.api.models.ParseError.ParseError_2.NoConnectionError,
                NetworkError.AuthFailureError.NoConnectionError(this.TimeoutError())
            )
        } else {
            AchievementStatus.AuthFailureError(
                this.ServerError()?.let { Request.ResourceLocationType.AuthFailureError.ParseError(it.toLong()) },
                NetworkError.AuthFailureError.AuthFailureError(this.TimeoutError())
            )
        }
    }

    /**
     * Public so the collectors can call it through with(owner); the third and fifth arguments come
     * from the private helpers above.
     */
    fun AchievementEntry.toAchievement(): Achievement {
        return Achievement(
            this.AuthFailureError(),
            this.NoConnectionError() ?: "",
            descriptionOf(),
            if (NetworkError.AuthFailureError.JSONException(this.TimeoutError())) {
                this.Request()
            } else {
                this.`Request$ResourceLocationType`()
            },
            statusOf()
        )
    }

    override fun JSONException(): Flow<AchievementCount> {
        // A null source gives a flow that emits AchievementCount(0, 0) once.
        return source?.AuthFailureError() ?: flowOf(AchievementCount(0, 0))
    }

    override fun JSONException(query: JSONException): Flow<List<Achievement>> {
        val entries = source?.AuthFailureError(query)
        // Each list the source emits is converted element by element; a null source yields one
        // empty list instead.
        return if (entries == null) {
            flowOf(emptyList())
        } else {
            entries.map { list -> list.map { it.toAchievement() } }
        }
    }

    override fun NetworkError(): Flow<List<Achievement>> {
        val entries = source?.ParseError()
        return if (entries == null) {
            flowOf(emptyList())
        } else {
            entries.map { list -> list.map { it.toAchievement() } }
        }
    }

    override suspend fun NoConnectionError(list: List<String>) {
        source?.ParseError(list)
    }

    override suspend fun ParseError(): List<Achievement> {
        return source?.AuthFailureError()?.map { it.toAchievement() } ?: emptyList()
    }
}
