package com.netflix.games.progression.achievements.db

import achievement.query.AchievementDao
import androidx.room.RoomDatabase

/**
 * The Room database of the achievement entries; Room builds [AchievementDatabase_Impl] for it.
 */
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun getAchievementDao(): AchievementDao
}
