/*
 * Holds a Room achievement database and forwards reads, writes and flows for per-profile
 * achievement entries to the DAO kept in achievementDao. The no-argument ParseError() must run
 * first: it may remove the existing database file, then builds the database through
 * nfgSdk and stores the DAO that every other method reads. Calling any other method before that
 * throws, because the lateinit fields are still unset. Most methods are one-line pass-throughs.
 * The real logic is in JSONException(entries), which writes a batch and prunes stale entries, and
 * in the filtered flow, which turns filter values into a status list for the query.
 */
package com.netflix.games.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import unnamed._u6e8u6e6u6e4

/**
 * A class that manages the lifecycle of the underlying Room database instance.
 */
class NoConnectionError(private val context: Context) {
  /**
   * The same name is given to Room's builder and to deleteDatabase, so both act on one database
   * file.
   */
  private val databaseName = _u6e8u6e6u6e4.`_۟ۦۥ`(7129)

  private val sdkName = _u6e8u6e6u6e4.`_۟ۦۥ`(7130)

  private val nfgSdk = com.netflix.nfgsdk.internal.e.e.DatabaseHelper(
      context,
      sdkName,
  )

  /**
   * Assigned only in ParseError(); every forwarding method below dereferences it.
   */
  private lateinit var achievementDao: JSONException

  private lateinit var database: AchievementDatabase

  suspend fun AuthFailureError(profileGuid: String, achievementIds: List<String>): List<AchievementEntry> =
      achievementDao.JSONException(profileGuid, achievementIds)

  suspend fun AuthFailureError(profileGuid: String): List<AchievementEntry> =
      achievementDao.AuthFailureError(profileGuid)

  /**
   * Makes one DAO call per entry, passing that entry's NetworkError() and AuthFailureError()
   * values, so n entries mean n separate calls.
   */
  suspend fun AuthFailureError(entries: List<AchievementEntry>) {
    for (entry in entries) {
      achievementDao.NetworkError(entry.NetworkError(), entry.AuthFailureError())
    }
  }

  @JvmName("AuthFailureError")
  fun AuthFailureErrorFlow(profileGuid: String): Flow<Int> =
      achievementDao.JSONException(profileGuid)

  suspend fun JSONException(profileGuid: String, entries: List<AchievementEntry>) {
    achievementDao.AuthFailureError(profileGuid, entries)
  }

  suspend fun JSONException(profileGuid: String): List<AchievementEntry> =
      achievementDao.ParseError(profileGuid)

  /**
   * Stores [entries] and, if the profile had more stored entries than given,
   * removes the stored ones whose id is not among them.
   */
  suspend fun JSONException(entries: List<AchievementEntry>) {
    // Returns before any DAO access, since entries.first() would throw on an empty list.
    if (entries.isEmpty()) {
      return
    }
    // Reads the stored entries before writing, keyed by the first entry's NetworkError() value, so
    // the whole batch is treated as belonging to that one profile.
    val stored = achievementDao.ParseError(entries.first().NetworkError())
    achievementDao.NetworkError(*entries.toTypedArray())
    // Pruning runs only when more entries were stored than given. For example, 3 stored and 3
    // given with different ids leaves all old ones in place.
    if (stored.size <= entries.size) {
      return
    }
    val storedById = stored.associateBy { it.AuthFailureError() }
    val newById = entries.associateBy { it.AuthFailureError() }
    // With stored ids {a, b, c} and new ids {a, b}, removed is [c], which goes to
    // AuthFailureError(entries). associateBy keeps the last entry for a duplicate id.
    val removed = (storedById.keys - newById.keys).mapNotNull { storedById[it] }
    AuthFailureError(removed)
  }

  suspend fun NetworkError(entry: AchievementEntry) {
    achievementDao.NetworkError(entry)
  }

  suspend fun NetworkError(profileGuid: String, entries: List<AchievementEntry>) {
    achievementDao.JSONException(profileGuid, entries)
  }

  /** Logs the stored entries of the profile. */
  suspend fun NetworkError(profileGuid: String?) {
    // A null profile does nothing and reads no entries.
    if (profileGuid == null) {
      return
    }
    val entries = achievementDao.ParseError(profileGuid)
    val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7132)
    Log.debug(tag, "profileGuid: $profileGuid")
    for (entry in entries) {
      Log.debug(
          tag,
          _u6e8u6e6u6e4.`_۟ۦۥ`(388) + entry.AuthFailureError() +
              ", (unlockTry:" + entry.EventSender() +
              ", notifyTry:" + entry.ExtLogger() +
              "), " + entry.TimeoutError().name +
              _u6e8u6e6u6e4.`_۟ۦۥ`(37),
      )
    }
  }

  suspend fun NetworkError(): List<String> =
      achievementDao.ParseError()

  @JvmName("NetworkError")
  fun NetworkErrorFlow(profileGuid: String): Flow<Int> =
      achievementDao.JSONException(profileGuid)

  suspend fun NoConnectionError(profileGuid: String): List<AchievementEntry> =
      achievementDao.NetworkError(profileGuid)

  suspend fun NoConnectionError(entries: List<AchievementEntry>) {
    achievementDao.NetworkError(*entries.toTypedArray())
  }

  suspend fun NoConnectionError(): Boolean =
      achievementDao.NoConnectionError()

  @JvmName("NoConnectionError")
  fun NoConnectionErrorFlow(profileGuid: String): Flow<List<AchievementEntry>> =
      achievementDao.JSONException(profileGuid)

  suspend fun ParseError(profileGuid: String, achievementId: String): Int =
      achievementDao.NetworkError(profileGuid, achievementId)

  suspend fun ParseError(profileGuid: String): List<AchievementEntry> =
      achievementDao.JSONException(profileGuid)

  suspend fun ParseError(entries: List<AchievementEntry>) {
    achievementDao.NoConnectionError(*entries.toTypedArray())
  }

  fun ParseError(
      profileGuid: String,
      filter: com.netflix.games.achievements.uiInfra.api.JSONException,
  ): Flow<List<AchievementEntry>> {
    // Gets both status groups when the filter holds both values. If it holds neither, the list is
    // empty and that empty list is passed to the DAO query.
    val statuses = buildList {
      if (filter.AuthFailureError()
          .contains(com.netflix.games.achievements.uiInfra.api.models.JSONException.ParseError.ParseError)) {
        addAll(NetworkError.AuthFailureError.JSONException())
      }
      if (filter.AuthFailureError()
          .contains(com.netflix.games.achievements.uiInfra.api.models.JSONException.JSONException_2.ParseError)) {
        addAll(NetworkError.AuthFailureError.NoConnectionError())
      }
    }
    return achievementDao.ParseError(profileGuid, statuses)
  }

  fun ParseError() {
    // The deletion runs on Dispatchers.IO and is awaited, so the builder below opens no file that
    // is being deleted.
    if (!nfgSdk.JSONException()) {
      // Delete the existing database file on the I/O thread when the check fails
      Log.error(
          _u6e8u6e6u6e4.`_۟ۦۥ`(7133),
          _u6e8u6e6u6e4.`_۟ۦۥ`(7134),
      )
      runBlocking(Dispatchers.IO) {
        context.deleteDatabase(databaseName)
      }
    }

    val builder = Room.databaseBuilder(
        context,
        AchievementDatabase::class.java,
        databaseName,
    )

    // database must be set here before achievementDao is read from it on the next statement.
    database = nfgSdk.ParseError(builder)
      .build()

    achievementDao = database
      .ParseError()
  }

  companion object
}
