package com.netflix.nfgsdk.internal.zenvadex.db

import androidx.room.RoomDatabase
import zenvadex.ZenvaDexDao

/**
 * The Room database of the saved slots; Room builds [ZenvaDexDatabase_Impl] for it.
 */
abstract class ZenvaDexDatabase : RoomDatabase() {
    abstract fun getZenvaDexDao(): ZenvaDexDao
}
