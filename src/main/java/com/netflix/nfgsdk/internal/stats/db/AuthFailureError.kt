/*
 * Owns the Room stats database and its DAO, and forwards every read and write to that DAO.
 * Construction checks the database through a helper, deletes the file when the check
 * fails, builds the database through the helper and then reports all stored stats to the optional
 * listener. Inserts and full replacements report the current stats to the listener before they
 * change anything.
 */
package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.stats.NoConnectionError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed._u6e8u6e6u6e4
import com.netflix.nfgsdk.internal.e.e.DatabaseHelper
import com.netflix.nfgsdk.internal.stats.a.JSONException as StatsListener

/**
 * A common entry point to the Stats database.
 *
 * AuthFailureError deletes the database file if the helper's check fails on initialization.
 */
class AuthFailureError(
    private val context: Context,
    private val listener: StatsListener?
) {
    private val databaseName = DATABASE_NAME
    private val databaseTag = _u6e8u6e6u6e4.`_۟ۦۥ`(9438)

    private val databaseHelper = DatabaseHelper(context, databaseTag)
    private val statsDatabase: StatsDatabase
    private val dao: JSONException

    init {
        // In case the helper's check fails, we delete this database file.
        if (!databaseHelper.JSONException()) {
            Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9439), _u6e8u6e6u6e4.`_۟ۦۥ`(9440))

            // Delete the database on the I/O thread.
            runBlocking(Dispatchers.IO) {
                context.deleteDatabase(databaseName)
            }
        }

        val builder = databaseHelper.ParseError(
            Room.databaseBuilder(context, StatsDatabase::class.java, DATABASE_NAME)
        )
        statsDatabase = builder.build()
        dao = statsDatabase.ParseError()

        // Notify the listener on init.
        runBlocking(Dispatchers.IO) {
            notifyListener(null)
        }
    }

    /**
     * A null guid selects every stored stat and a non-null one only that profile's stats; the DAO
     * is queried even when no listener is set.
     */
    private fun notifyListener(profileGuid: String?) {
        val profileStats = if (profileGuid != null) {
            dao.JSONException(profileGuid)
        } else {
            dao.NoConnectionError()
        }

        listener?.NoConnectionError(profileStats)
    }

    fun insertStat(stat: Stat): Int {
        // Notify the listener with the stats of this profile before inserting.
        notifyListener(stat.profileGuid)
        return dao.AuthFailureError(stat)
    }

    fun getStatsForProfile(profileGuid: String): List<Stat> {
        return dao.AuthFailureError(profileGuid, 25)
    }

    fun getProfileGuids(): List<String> {
        return dao.AuthFailureError()
    }

    fun getStats(profileGuid: String): List<Stat> {
        return dao.JSONException(profileGuid)
    }

    fun deleteStat(stat: Stat) {
        dao.ParseError(stat)
    }

    fun replaceStats(stats: List<Stat>) {
        // Notify the listener with all stats before replacing them.
        notifyListener(null)
        dao.NoConnectionError(stats)
    }

    fun updateStat(stat: Stat) {
        // A zero firstSyncTimestamp, the Stat default, is replaced by
        // NoConnectionError.NetworkError.AuthFailureError(); any other value is kept unchanged.
        val timestamp = if (stat.firstSyncTimestamp == 0L)
            NoConnectionError.NetworkError.AuthFailureError() else stat.firstSyncTimestamp
        val uniqueKey = stat.uniqueKey
        // The prefix increment changes the passed Stat and sends the new count, so retries of 2
        // becomes 3 both on the object and in the DAO call.
        dao.NoConnectionError(uniqueKey, ++stat.retries, timestamp)
    }

    companion object {
        private const val DATABASE_NAME = "stats_db"
    }
}
