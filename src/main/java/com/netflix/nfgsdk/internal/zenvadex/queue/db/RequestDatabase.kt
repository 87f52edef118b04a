package com.netflix.nfgsdk.internal.zenvadex.queue.db

import androidx.room.RoomDatabase
import requestqueue.RequestDao

/**
 * The Room database of the request queue; Room builds [RequestDatabase_Impl] for it.
 */
abstract class RequestDatabase : RoomDatabase() {
    abstract fun getRequestDao(): RequestDao
}
