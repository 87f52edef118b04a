/*
 * Wraps a downstream collector of achievement lists. Each emitted value is treated as a list of
 * AchievementEntry and converted with the owner's toAchievement before it is passed on.
 */
package com.netflix.games.achievements.uiInfra.b

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.Achievement

import kotlinx.coroutines.flow.FlowCollector

class NoConnectionErrorCollector<T>(
    val delegate: FlowCollector<List<Achievement>>,
    val owner: AuthFailureError
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        delegate.emit(with(owner) { (value as List<AchievementEntry>).map { it.toAchievement() } })
    }
}
