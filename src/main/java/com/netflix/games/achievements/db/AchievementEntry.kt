/*
 * Holds one achievement record for a profile, with its texts, icons, timestamps, stat threshold,
 * state and retry counters. As a data class, it gets value equality and copy.
 */
package com.netflix.games.achievements.db

data class AchievementEntry(
    val profileGuid: String,

    val name: String,

    val title: String?,

    val lockedDescription: String?,

    val unlockedDescription: String?,

    val lockedIconUrl: String?,

    val unlockedIconUrl: String?,

    val unlockTimestamp: Long?,

    val notificationTimestamp: Long?,

    val remoteCreateTimestamp: Long?,

    val achievementType: `Request$ResourceLocationType`,

    val statName: String?,

    val statThresholdValue: Long,

    val state: NetworkError,

    val unlockRetryCount: Int,

    val notifyRetryCount: Int,
)
