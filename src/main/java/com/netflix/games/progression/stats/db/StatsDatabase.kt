package com.netflix.games.progression.stats.db

import androidx.room.RoomDatabase
import app.stats.dao.StatDao

/**
 * The Room database of the stats table; Room builds [StatsDatabase_Impl] for it.
 */
abstract class StatsDatabase : RoomDatabase() {
    abstract fun getStatsDao(): StatDao
}
