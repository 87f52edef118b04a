/*
 * Forwards each emitted value to delegate after an unchecked cast to a List of AchievementEntry
 * and a mapping through owner's toAchievement. A value that is not a List fails with
 * ClassCastException.
 */
package com.netflix.games.achievements.uiInfra.b

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.Achievement

import kotlinx.coroutines.flow.FlowCollector

class ParseErrorCollector<T>(
    val delegate: FlowCollector<List<Achievement>>,
    val owner: AuthFailureError
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        delegate.emit(with(owner) { (value as List<AchievementEntry>).map { it.toAchievement() } })
    }
}
