/*
 * Wraps a Room achievement database behind suspend and Flow methods keyed by a user id. Each
 * method first gets the database through getDb. It then either calls a DAO method directly, or
 * builds a RoomSQLiteQuery, binds its arguments and runs it with CoroutinesRoom.execute against
 * the DAO's database. Reads carry a cancellation signal and deletes run with the transaction flag
 * set. The observe methods look up the DAO inside a one-shot flow, then switch to a DAO flow for
 * all users or for one user, depending on whether the user id is blank.
 */
package achievement.query

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.decoding.LockedStatusFilter
import app.decoding.UnlockedStatusFilter
import app.filter.EntryFilter
import app.security.KeyStorageProvider
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal class AchievementRepository(@JvmField val context: Context) {
    @JvmField val prefs = KeyStorageProvider(context, StringDecoder.decode(""))
    @JvmField val mutex = Mutex()
    @JvmField var database: AchievementDatabase? = null
    
    /**
     * Every method here calls this before touching the DAO, and the open happens on Dispatchers.IO
     * so disk work does not run on the caller's dispatcher.
     */
    suspend fun getDb(): AchievementDatabase = withContext(Dispatchers.IO) {
        AchievementDatabaseLoader.openDatabase(this@AchievementRepository)
    }

    suspend fun insertEntry(entry: AchievementEntry): Unit {
        // The cast reaches the db field and replaceAll, which the plain DAO type does not expose
        // here; any other DAO implementation fails with ClassCastException.
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        dao.replaceAll(entry)
    }

    suspend fun deleteEntry(userId: String, achievementId: String): Int? {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // The true flag makes CoroutinesRoom run the callable inside a transaction, and the
        // callable's own result is returned as is.
        return CoroutinesRoom.execute(dao.db, true, DeleteEntryCallable(dao, userId, achievementId))
    }

    /**
     * A null user id, or a null or empty id list, returns null before the database is opened. The
     * three arrays are filtered for nulls separately, so their positions line up only when no
     * entry lacks a field. For example, three entries with one null iconUrl give three names but
     * two icon URLs. Descriptions are passed as the second constructor argument.
     */
    suspend fun getMetadata(userId: String?, achievementIds: List<String>?): AchievementMetadata? {
        if (userId == null) return null
        if (achievementIds == null || achievementIds.isEmpty()) return null
        val entries = getEntriesByIds(userId, achievementIds)
        val displayNames = entries.mapNotNull { it.name }.toTypedArray()
        val iconUrls = entries.mapNotNull { it.iconUrl }.toTypedArray()
        val ownerIds = entries.mapNotNull { it.description }.toTypedArray()
        return AchievementMetadata(displayNames, ownerIds, iconUrls)
    }

    suspend fun getEntriesByName(userId: String): List<AchievementEntry> {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // The query is acquired with room for exactly one argument, which is filled by the user id
        // below.
        val query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1)
        query.bindString(1, userId)
        // The signal lets Room stop the read if the calling coroutine is cancelled; the non-null
        // assertion throws if the helper returns null.
        val signal = DBUtil.createCancellationSignal()!!
        val entries: List<AchievementEntry> =
            CoroutinesRoom.execute(dao.db, false, signal, AchievementListQuery(dao, query))
        // Never runs while guardState keeps its initial value
        if (guardState <= 2901) {
            while (true) {
                val state = guardState
                if (state + 78 != 50) {
                    continue
                }
                guardState = state * 70 % 22 xor 0x14b3
            }
        }
        return entries
    }

    /**
     * The SQL text is a fixed prefix plus one placeholder per id, and the query takes the
     * placeholder count plus one argument. For example, three ids give three placeholders and four
     * arguments: the user at 1 and the ids at 2 to 4. getMetadata never calls this with an empty
     * list.
     */
    suspend fun getEntriesByIds(userId: String, achievementIds: List<String>): List<AchievementEntry> {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        val builder = StringUtil.newStringBuilder()
        builder.append(StringDecoder.decode(""))
        builder.append("")
        builder.append(StringDecoder.decode(""))
        val size = achievementIds.size
        StringUtil.appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
        // The user id takes the first argument, the achievement ids follow it
        query.bindString(1, userId)
        // SQLite arguments are numbered from 1, and slot 1 already holds the user id, so the ids
        // start at 2 in list order.
        var index = 2
        for (achievementId in achievementIds) {
            query.bindString(index, achievementId)
            index++
        }
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.db, false, signal, AchievementListQuery(dao, query))
    }

    suspend fun getAllEntries(): List<AchievementEntry> {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // The query takes no arguments, so it is not limited to any user.
        val query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0)
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.db, false, signal, AchievementListQuery(dao, query))
    }

    suspend fun getAllIds(): List<String> {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        val query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0)
        val signal = DBUtil.createCancellationSignal()!!
        // AllIdsCallable maps each result row to a String instead of an AchievementEntry.
        return CoroutinesRoom.execute(dao.db, false, signal, AllIdsCallable(dao, query))
    }

    suspend fun getCount(userId: String): Int {
        // This calls the DAO method directly, so no cast is needed.
        val dao = getDb().getAchievementDao()
        return dao.getCount(userId)
    }

    suspend fun deleteEntries(entries: List<AchievementEntry>): Unit {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // All given entries are deleted inside one transactional call, so they are removed
        // together or not at all.
        CoroutinesRoom.execute(dao.db, true, DeleteEntriesCallable(dao, entries.toTypedArray()))
    }

    suspend fun insertEntries(entries: List<AchievementEntry>): Unit {
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // The spread copies the list into the vararg, and all entries go to replaceAll in one
        // call.
        dao.replaceAll(*entries.toTypedArray())
    }

    suspend fun updateEntries(entries: List<AchievementEntry>): Unit {
        // An empty list returns before the database is opened.
        if (entries.isEmpty()) return
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // The first entry's id is used as the user for the whole batch, so the read below sees
        // only that id's rows.
        val userId = entries.first().id
        val query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1)
        query.bindString(1, userId)
        val signal = DBUtil.createCancellationSignal()!!
        // The old rows are read before the replace; afterwards they could no longer be told apart
        // from the new ones.
        val oldEntries: List<AchievementEntry> =
            CoroutinesRoom.execute(dao.db, false, signal, AchievementListQuery(dao, query))
        dao.replaceAll(*entries.toTypedArray())
        // Pruning runs only when the old rows outnumber the new ones.
        if (oldEntries.size <= entries.size) return
        // associateBy keeps the last entry for a repeated key, so duplicate keys collapse to one.
        val oldMap = oldEntries.associateBy { it.key }
        val newMap = entries.associateBy { it.key }
        // For example, old keys a, b, c, d and new keys a, c leave b and d, and those old entries
        // are then deleted.
        val removedKeys = oldMap.keys - newMap.keys
        val removedEntries = removedKeys.mapNotNull { oldMap[it] }
        removeEntries(removedEntries)
    }

    /**
     * Each entry is deleted in its own transaction, and getDb runs once per entry. The entry's id
     * and key fill the user and achievement slots of DeleteEntryCallable. An empty list does
     * nothing and never opens the database.
     */
    suspend fun removeEntries(entries: List<AchievementEntry>): Unit {
        for (entry in entries) {
            val dao = getDb().getAchievementDao() as AchievementDatabase2
            CoroutinesRoom.execute(dao.db, true, DeleteEntryCallable(dao, entry.id, entry.key))
        }
    }

    suspend fun removeEntry(userId: String): Int {
        val dao = getDb().getAchievementDao()
        // Returns the count reported by deleteByUserIds for this one id.
        return dao.deleteByUserIds(userId)
    }

    suspend fun removeByKey(userId: String): Int {
        // Never runs while guardState keeps its initial value
        if ((guardState xor 0xb56) != 0) {
            while (true) {
                val state = guardState
                val shifted = state + 26
                if (shifted != 63) {
                    if (shifted != 198) {
                        if (shifted != 205) {
                            continue
                        }
                        while (true) {
                            guardState %= 109
                        }
                    }
                    guardState = state * 98
                }
                while (true) {
                    guardState = (guardState * 44 + state) xor 0xf94
                }
            }
        }
        val dao = getDb().getAchievementDao()
        // The argument is passed as is to deleteByKey, and that DAO's count is returned.
        return dao.deleteByKey(userId)
    }

    suspend fun removeIds(userId: String, achievementIds: List<String>): Unit {
        val dao = getDb().getAchievementDao()
        // Never runs while guardState keeps its initial value
        if ((guardState xor 0xb56) != 0) {
            var state: Int
            do {
                state = guardState
            } while (state + 91 != 60)
            while (true) {
                guardState = (guardState * 74 + state) shr 29
            }
        }
        // This uses deleteByUserIdWithIds, a different DAO method from the one deleteByIds calls
        // with the same two arguments.
        dao.deleteByUserIdWithIds(userId, achievementIds)
    }

    suspend fun deleteByIds(userId: String, achievementIds: List<String>): Unit {
        val dao = getDb().getAchievementDao()
        dao.deleteByUserIdAndIds(userId, achievementIds)
    }

    /**
     * A null user returns before the database is opened. Otherwise the user's rows are read and
     * logged at debug level: one line naming the user, then one line per entry with its name, key,
     * progress, total and status name.
     */
    suspend fun dumpEntries(userId: String?): Unit {
        if (userId == null) return
        val dao = getDb().getAchievementDao() as AchievementDatabase2
        // Never runs while guardState keeps its initial value
        if (guardState <= 2901) {
            while (true) {
                val state = guardState
                val shifted = state + 91
                val next: Int
                if (shifted != 40) {
                    if (shifted != 78) {
                        continue
                    }
                    next = state * 100
                } else {
                    next = (state xor 0x10b4) * 78
                }
                guardState = next
                break
            }
        }
        val query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1)
        query.bindString(1, userId)
        val signal = DBUtil.createCancellationSignal()!!
        val entries: List<AchievementEntry> =
            CoroutinesRoom.execute(dao.db, false, signal, AchievementListQuery(dao, query))
        Log.debug(StringDecoder.decode(""), StringBuilder(StringDecoder.decode("")).append(userId).toString())
        entries.forEach { Log.debug(StringDecoder.decode(""), StringBuilder(StringDecoder.decode("")).append(it.name).append(' ').append(it.key).append(StringDecoder.decode("")).append(it.progress).append(StringDecoder.decode("")).append(it.total).append(StringDecoder.decode("")).append(it.status.name).append(StringDecoder.decode("")).toString()) }
    }

    /**
     * The outer flow emits the DAO once, and flatMapConcat then forwards everything the chosen DAO
     * flow emits. A blank id such as "  " selects getAllEntriesFlow; any other id selects the
     * per-user flow.
     */
    fun observeEntries(userId: String): Flow<List<AchievementEntry>> {
        return flow {
            emit(getDb().getAchievementDao())
        }.flatMapConcat { dao ->
            if (userId.isNullOrBlank()) {
                dao.getAllEntriesFlow()
            } else {
                dao.observeEntries(userId)
            }
        }
    }

    fun observeFiltered(userId: String, filter: EntryFilter): Flow<List<AchievementEntry>> {
        // The status list is built once, when the method is called, not on each emission. With
        // both filters present it holds both groups. With neither present, an empty list is passed
        // to the DAO.
        val statusFilter = mutableListOf<Int>()
        if (filter.filters.contains(LockedStatusFilter)) statusFilter.addAll(AchievementStatus2.primaryValues()) // include locked statuses
        if (filter.filters.contains(UnlockedStatusFilter)) statusFilter.addAll(AchievementStatus2.secondaryValues()) // include unlocked statuses
        return flow {
            emit(getDb().getAchievementDao())
        }.flatMapConcat { dao ->
            if (userId.isNullOrBlank()) {
                dao.observeFiltered(statusFilter)
            } else {
                dao.observeFilteredForUser(userId, statusFilter)
            }
        }
    }

    /**
     * Same blank-id switch as observeEntries, but it uses the DAO's ordered queries.
     */
    fun observeByName(userId: String): Flow<List<AchievementEntry>> {
        return flow {
            emit(getDb().getAchievementDao())
        }.flatMapConcat { dao ->
            if (userId.isNullOrBlank()) {
                dao.observeAllOrdered()
            } else {
                dao.observeAllForUserOrdered(userId)
            }
        }
    }

    /**
     * Emits id lists instead of entries, using the same choice between all users and one user.
     */
    fun observeIds(userId: String): Flow<List<String>> {
        return flow {
            emit(getDb().getAchievementDao())
        }.flatMapConcat { dao ->
            if (userId.isNullOrBlank()) {
                dao.observeAchievementIds()
            } else {
                dao.observeAchievementIdsForUser(userId)
            }
        }
    }

    companion object {
        const val PLACEHOLDER_ZERO = 0
        @JvmField
        var guardState: Int = 2902
    }
}
