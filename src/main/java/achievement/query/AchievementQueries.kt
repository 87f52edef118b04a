/*
 * Extension functions on AchievementDao that read and write achievement entries through Room, by
 * casting the receiver to AchievementDatabase2 and giving its db and a bound RoomSQLiteQuery or
 * callable to CoroutinesRoom. The SQL text and error strings sit in top-level lateinit fields that
 * initStrings fills when this file's class loads, so every function relies on that having
 * finished. One-shot reads are suspend functions run by CoroutinesRoom.execute with a cancellation
 * signal, while the observe functions return Flows from createFlow that re-query when
 * observedTable changes. Writes go through callables, one transaction per entry in upsertAll and
 * deleteAll, while replaceAll reads and merges each entry before a single insert. Parameters are
 * bound by position: the key at index 1, then status values in the order their placeholders
 * appear.
 */
package achievement.query

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Each of these fields is assigned only in initStrings; reading one before that has run throws
 * UninitializedPropertyAccessException, since they are lateinit.
 */
internal lateinit var observeEntryDefaultError: String
internal lateinit var findEntryDefaultError: String
internal lateinit var findEntryQuery: String
internal lateinit var updateRankQuery: String
internal lateinit var complexQuerySegment3: String
internal lateinit var illegalStateMessage: String
internal lateinit var complexQuerySegment8: String
internal lateinit var complexQuerySegment5: String
internal lateinit var observeEntriesInDefaultError: String
internal lateinit var complexQuerySegment7: String
internal lateinit var complexQuerySharedLine: String
internal lateinit var observeEntriesComplexDefaultError: String
internal lateinit var upsertAllDefaultError: String
internal lateinit var deleteAllDefaultError: String
internal lateinit var countEntriesDefaultError: String
internal lateinit var findByKeyQuery: String
internal lateinit var complexQuerySegment10: String
internal lateinit var placeholderPrefix: String
internal lateinit var complexQuerySegment6: String
internal lateinit var complexQuerySegment9: String
internal lateinit var observeEntryQuery: String
internal lateinit var updateRankDefaultError: String
internal lateinit var observedTable: String
internal lateinit var complexQuerySegment4: String
internal lateinit var countEntriesQuery: String
internal lateinit var complexQuerySegment2: String
internal lateinit var complexQuerySegment1: String
internal lateinit var complexQuerySegment12: String
internal lateinit var observeEntriesInQueryStart: String
internal lateinit var listFilterPrefix: String
internal lateinit var complexQuerySegment11: String

var counter = 9_682

// Decodes the query strings when this file's class is loaded.
private val stringsLoaded: Unit = initStrings(false)

/**
 * Assigns every query and message field from StringDecoder.decode. With again set to true the
 * nested call assigns all fields once and the body then assigns them again, so each ends with the
 * second decoded value; with false each is decoded once.
 */
fun initStrings(again: Boolean) {
    if (again) { initStrings(false) }
    observeEntryDefaultError = StringDecoder.decode("")
    findEntryDefaultError = StringDecoder.decode("")
    findEntryQuery = StringDecoder.decode("")
    updateRankQuery = StringDecoder.decode("")
    complexQuerySegment3 = StringDecoder.decode("")
    illegalStateMessage = StringDecoder.decode("")
    complexQuerySegment8 = StringDecoder.decode("")
    complexQuerySegment5 = StringDecoder.decode("")
    observeEntriesInDefaultError = StringDecoder.decode("")
    complexQuerySegment7 = StringDecoder.decode("")
    complexQuerySharedLine = StringDecoder.decode("")
    observeEntriesComplexDefaultError = StringDecoder.decode("")
    upsertAllDefaultError = StringDecoder.decode("")
    deleteAllDefaultError = StringDecoder.decode("")
    countEntriesDefaultError = StringDecoder.decode("")
    findByKeyQuery = StringDecoder.decode("")
    complexQuerySegment10 = StringDecoder.decode("")
    placeholderPrefix = StringDecoder.decode("")
    complexQuerySegment6 = StringDecoder.decode("")
    complexQuerySegment9 = StringDecoder.decode("")
    observeEntryQuery = StringDecoder.decode("")
    updateRankDefaultError = StringDecoder.decode("")
    observedTable = StringDecoder.decode("")
    complexQuerySegment4 = StringDecoder.decode("")
    countEntriesQuery = StringDecoder.decode("")
    complexQuerySegment2 = StringDecoder.decode("")
    complexQuerySegment1 = StringDecoder.decode("")
    complexQuerySegment12 = StringDecoder.decode("")
    observeEntriesInQueryStart = StringDecoder.decode("")
    listFilterPrefix = StringDecoder.decode("")
    complexQuerySegment11 = StringDecoder.decode("")
}

/**
 * Binds key to parameter 1 and status, default 5, to parameter 2 of findEntryQuery, then runs it
 * outside a transaction and returns the nullable entry that SingleAchievementQuery yields.
 */
suspend fun AchievementDao.findEntry(key: String, status: Int = 5): AchievementEntry? {
    // The cast throws ClassCastException for any other AchievementDao implementation; db is taken
    // from this concrete type.
    val dao = this as AchievementDatabase2
    val query = RoomSQLiteQuery.acquire(findEntryQuery, 2)
    query.bindString(1, key)
    query.bindLong(2, status.toLong())
    // The non-null assertion throws if no signal is returned; the signal lets cancelling the
    // calling coroutine cancel the running query.
    val signal = DBUtil.createCancellationSignal()!!
    return CoroutinesRoom.execute(dao.db, false, signal, SingleAchievementQuery(dao, query))
}
suspend fun AchievementDao.upsertAll(
    key: String,
    entries: List<AchievementEntry>,
    status: Int = 5
) {
    val assembled = ArrayList<Unit>(entries.size)
    for (entry in entries) {
        val dao = this as AchievementDatabase2
        // Each entry gets its own transactional execute, so the writes are not atomic as a group:
        // if one call throws, entries before it stay written and later ones are not attempted.
        CoroutinesRoom.execute(dao.db, true, UpsertEntryCallable(dao, key, status, entry.key))
        assembled.add(Unit)
        if (counter <= 9_681) {
            while (true) {
                val current = counter
                val shifted = current + 104
                if (shifted != 61) {
                    if (shifted != 230) {
                        if (shifted != 411) {
                            continue
                        }
                        while (true) {
                            counter = (counter shr 84) + current
                        }
                    }
                    counter = ((current xor 0x72a) shr 107) + current
                    break
                }
                counter = current * 5005
                break
            }
        }
    }
}
// Keeps the higher of the stored and incoming status per entry, then writes all entries.
suspend fun AchievementDao.replaceAll(vararg entries: AchievementEntry) {
    val selected = ArrayList<AchievementEntry>(entries.size)
    for (entry in entries) {
        val dao = this as AchievementDatabase2
        val query = RoomSQLiteQuery.acquire(findByKeyQuery, 2)
        query.bindString(1, entry.id)
        query.bindString(2, entry.key)
        val signal = DBUtil.createCancellationSignal()!!
        // One read per entry, outside a transaction, matched on both entry.id and entry.key.
        val candidate = CoroutinesRoom.execute(dao.db, false, signal, SingleAchievementQuery(dao, query))
        var result = entry
        // With no stored row, or with equal statuses, the incoming entry is kept unchanged.
        if (candidate != null) {
            val storedStatus = candidate.status
            val incomingStatus = entry.status
            if (storedStatus != incomingStatus) {
                // Fields come from whichever side has the higher status, progress and total take
                // the larger of the two, and rank always comes from the incoming entry. Example:
                // stored status 3, progress 7, total 10 against incoming status 2, progress 5,
                // total 12 gives the stored row with progress 7, total 12 and the incoming rank.
                result = (if (incomingStatus.compareTo(storedStatus) >= 0) entry else candidate).copy(
                    progress = entry.progress.coerceAtLeast(candidate.progress),
                    total = entry.total.coerceAtLeast(candidate.total),
                    rank = entry.rank,
                )
            }
        }
        selected.add(result)
    }
    val dao = this as AchievementDatabase2
    val selectedArray = selected.toTypedArray()
    // All merged entries are inserted in one transactional call after every read has finished; the
    // callable gets a copy of the array, so later changes to selectedArray do not reach it.
    CoroutinesRoom.execute(dao.db, true, InsertEntriesCallable(dao, selectedArray.copyOf()))
}
/**
 * Status defaults to 4 here, unlike the 5 in findEntry. The flow runs its first query when
 * collected and again after each invalidation of observedTable.
 */
fun AchievementDao.observeEntry(key: String, status: Int = 4): Flow<AchievementEntry?> {
    val dao = this as AchievementDatabase2
    val query = RoomSQLiteQuery.acquire(observeEntryQuery, 2)
    query.bindString(1, key)
    query.bindLong(2, status.toLong())
    // Each run of a flow reads a copy of the query, since the callable releases the query it reads.
    return CoroutinesRoom.createFlow(dao.db, false, arrayOf(observedTable), Callable { SingleAchievementQuery(dao, RoomSQLiteQuery.copyFrom(query)).call() })
}
fun AchievementDao.observeEntriesIn(
    key: String,
    statuses: List<Int> = AchievementStatus2.primaryValues()
): Flow<List<AchievementEntry>> {
    val dao = this as AchievementDatabase2
    val builder = StringUtil.newStringBuilder()
    builder.append(observeEntriesInQueryStart)
    builder.append("")
    builder.append(listFilterPrefix)
    val size = statuses.size
    // Adds one comma-separated placeholder per status: with three statuses it adds three, and the
    // query takes 4 arguments, the key at 1 and the statuses at 2 to 4. An empty list adds no
    // placeholders and binds only the key.
    StringUtil.appendPlaceholders(builder, size)
    val query = RoomSQLiteQuery.acquire(builder.append("").toString(), size + 1)
    query.bindString(1, key)
    var index = 2
    for (status in statuses) {
        query.bindLong(index, status.toLong())
        index++
    }
    return CoroutinesRoom.createFlow(dao.db, false, arrayOf(observedTable), Callable { AchievementListQuery(dao, RoomSQLiteQuery.copyFrom(query)).call() })
}
fun AchievementDao.observeEntriesComplex(
    key: String,
    filter: List<Int>,
    primaryStatuses: List<Int> = AchievementStatus2.primaryValues(),
    secondaryStatuses: List<Int> = AchievementStatus2.secondaryValues()
): Flow<List<AchievementEntry>> {
    val dao = this as AchievementDatabase2
    // The text is built with six placeholder groups in this order: filter, primary, secondary,
    // primary, secondary, secondary. Binding is by position, so the bind loops below must keep the
    // same order as these groups.
    val sb = StringUtil.newStringBuilder()
    sb.append("\n")
    sb.append(complexQuerySegment1)
    sb.append("\n")
    sb.append(complexQuerySegment2)
    sb.append("")
    sb.append(listFilterPrefix)
    val size = filter.size
    StringUtil.appendPlaceholders(sb, size)
    sb.append("")
    sb.append("\n")
    sb.append(complexQuerySegment3)
    sb.append("\n")
    sb.append(complexQuerySharedLine)
    sb.append("\n")
    sb.append(placeholderPrefix)
    val size1 = primaryStatuses.size
    StringUtil.appendPlaceholders(sb, size1)
    sb.append(complexQuerySegment4)
    sb.append("\n")
    sb.append(placeholderPrefix)
    val size2 = secondaryStatuses.size
    StringUtil.appendPlaceholders(sb, size2)
    sb.append(complexQuerySegment5)
    sb.append("\n")
    sb.append(complexQuerySegment6)
    sb.append("\n")
    sb.append(complexQuerySharedLine)
    sb.append("\n")
    sb.append(placeholderPrefix)
    val size3 = primaryStatuses.size
    StringUtil.appendPlaceholders(sb, size3)
    sb.append(complexQuerySegment7)
    sb.append("\n")
    sb.append(complexQuerySegment8)
    sb.append("\n")
    sb.append(complexQuerySharedLine)
    sb.append("\n")
    sb.append(placeholderPrefix)
    val size4 = secondaryStatuses.size
    StringUtil.appendPlaceholders(sb, size4)
    sb.append(complexQuerySegment9)
    sb.append("\n")
    sb.append(complexQuerySegment10)
    sb.append("\n")
    sb.append(complexQuerySharedLine)
    sb.append("\n")
    sb.append(placeholderPrefix)
    val size5 = secondaryStatuses.size
    StringUtil.appendPlaceholders(sb, size5)
    // Counts one key plus filter, twice primary and three times secondary. Example: 2 filter
    // values, 3 primary and 2 secondary give 1 + 2 + 3 + 2 + 3 + 2 + 2 = 15 arguments.
    val totalParams = size + 1 + size1 + size2 + size3 + size4 + size5
    val statement = RoomSQLiteQuery.acquire(
        sb.append(complexQuerySegment11).append("\n").append(complexQuerySegment12).append("\n").toString(),
        totalParams
    )
    // Index 1 is always the key, and each loop resumes the running index where the previous one
    // stopped; with the sizes above, filter fills 2 to 3, primary 4 to 6, secondary 7 to 8,
    // primary 9 to 11, and secondary 12 to 13 and 14 to 15.
    statement.bindString(1, key)
    var index = 2
    for (param in filter) {
        statement.bindLong(index, param.toLong())
        index++
    }
    for (param in primaryStatuses) {
        statement.bindLong(index, param.toLong())
        index++
    }
    for (param in secondaryStatuses) {
        statement.bindLong(index, param.toLong())
        index++
    }
    for (param in primaryStatuses) {
        statement.bindLong(index, param.toLong())
        index++
    }
    for (param in secondaryStatuses) {
        statement.bindLong(index, param.toLong())
        index++
    }
    for (param in secondaryStatuses) {
        statement.bindLong(index, param.toLong())
        index++
    }
    // Like the other observe functions, each run reads a fresh copy of the bound statement, and
    // the flow re-runs when observedTable is invalidated.
    return CoroutinesRoom.createFlow(
        dao.db,
        false,
        arrayOf(observedTable),
        Callable { AchievementListQuery(dao, RoomSQLiteQuery.copyFrom(statement)).call() }
    )
}
/**
 * Binds key at 1 and status, default 3, at 2 of countEntriesQuery, and returns the Int produced by
 * CountEntriesCallable.
 */
suspend fun AchievementDao.countEntries(key: String, status: Int = 3): Int {
    val dao = this as AchievementDatabase2
    val query = RoomSQLiteQuery.acquire(countEntriesQuery, 2)
    query.bindString(1, key)
    query.bindLong(2, status.toLong())
    val signal = DBUtil.createCancellationSignal()!!
    return CoroutinesRoom.execute(dao.db, false, signal, CountEntriesCallable(dao, query))
}
suspend fun AchievementDao.deleteAll(key: String, entries: List<AchievementEntry>, status: Int = 3) {
    val removed = ArrayList<Unit>(entries.size)
    for (entry in entries) {
        val dao = this as AchievementDatabase2
        // As in upsertAll, each deletion runs in its own transaction, keyed by key, status and
        // entry.key, so a failure partway leaves earlier deletions done.
        CoroutinesRoom.execute(dao.db, true, DeleteEntryCallable(dao, key, status, entry.key))
        removed.add(Unit)
    }
}
/**
 * Binds key at 1 and status, default 4, at 2 of updateRankQuery and runs it outside a transaction
 * through SingleAchievementQuery, returning the nullable entry it yields.
 */
suspend fun AchievementDao.updateRank(key: String, status: Int = 4): AchievementEntry? {
    val dao = this as AchievementDatabase2
    val query = RoomSQLiteQuery.acquire(updateRankQuery, 2)
    query.bindString(1, key)
    query.bindLong(2, status.toLong())
    val signal = DBUtil.createCancellationSignal()!!
    return CoroutinesRoom.execute(dao.db, false, signal, SingleAchievementQuery(dao, query))
}
