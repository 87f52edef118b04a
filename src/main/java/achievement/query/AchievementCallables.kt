package achievement.query

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.netflix.games.progression.achievements.db.AchievementEntry
import java.util.concurrent.Callable

// The writes and plain reads of the achievement entries; the SQL is put together from the hidden
// table and column names, and every value is bound as a parameter.

private val idColumn get() = AchievementListQuery.titleColumn
private val keyColumn get() = AchievementListQuery.descriptionColumn
private val statusColumn get() = AchievementListQuery.statusColumn
private val progressColumn get() = AchievementListQuery.progressColumn

private fun entryColumns() = listOf(
    AchievementListQuery.titleColumn,
    AchievementListQuery.descriptionColumn,
    AchievementListQuery.iconColumn,
    AchievementListQuery.imageUrlColumn,
    AchievementListQuery.detailsColumn,
    AchievementListQuery.categoryColumn,
    AchievementListQuery.keyColumn,
    AchievementListQuery.pointsColumn,
    AchievementListQuery.maxPointsColumn,
    AchievementListQuery.timestampColumn,
    AchievementListQuery.typeColumn,
    AchievementListQuery.groupColumn,
    AchievementListQuery.createdColumn,
    AchievementListQuery.statusColumn,
    AchievementListQuery.progressColumn,
    AchievementListQuery.stepsColumn,
    AchievementListQuery.orderColumn,
)

// Writes the entries, replacing the stored rows of the same user and achievement.
internal class InsertEntriesCallable(
    private val dao: AchievementDatabase2,
    private val entries: Array<AchievementEntry>,
) : Callable<Unit> {
    override fun call() {
        val columns = entryColumns()
        val sql = "INSERT OR REPLACE INTO `$observedTable` (" + columns.joinToString(",") { "`$it`" } +
            ") VALUES (" + columns.joinToString(",") { "?" } + ")"
        dao.db.beginTransaction()
        try {
            val statement = dao.db.compileStatement(sql)
            for (entry in entries) {
                statement.clearBindings()
                val values = listOf<Any?>(
                    entry.id, entry.key, entry.name, entry.description, entry.category, entry.iconUrl,
                    entry.imageUrl, entry.startTime, entry.endTime, entry.unlockTime, entry.type.ordinal,
                    entry.label, entry.points, entry.status.code, entry.progress, entry.total, entry.rank,
                )
                values.forEachIndexed { i, value ->
                    when (value) {
                        null -> statement.bindNull(i + 1)
                        is String -> statement.bindString(i + 1, value)
                        is Number -> statement.bindLong(i + 1, value.toLong())
                    }
                }
                statement.executeInsert()
            }
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}

// Deletes the given entries by user and achievement.
internal class DeleteEntriesCallable(
    private val dao: AchievementDatabase2,
    private val entries: Array<AchievementEntry>,
) : Callable<Unit> {
    override fun call() {
        dao.db.beginTransaction()
        try {
            for (entry in entries) {
                DeleteEntryCallable(dao, entry.id, entry.key).call()
            }
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}

// Deletes one user's entry of an achievement, with the given status when one is given; gives the
// number of rows deleted.
internal class DeleteEntryCallable(
    private val dao: AchievementDatabase2,
    private val userId: String,
    private val status: Int?,
    private val achievementId: String,
) : Callable<Int> {
    constructor(dao: AchievementDatabase2, userId: String, achievementId: String) :
        this(dao, userId, null, achievementId)

    override fun call(): Int {
        val sql = "DELETE FROM `$observedTable` WHERE `$idColumn` = ? AND `$keyColumn` = ?" +
            (if (status != null) " AND `$statusColumn` = ?" else "")
        val statement = dao.db.compileStatement(sql)
        statement.bindString(1, userId)
        statement.bindString(2, achievementId)
        status?.let { statement.bindLong(3, it.toLong()) }
        return statement.executeUpdateDelete()
    }
}

// Counts one more unlock attempt of a user's achievement that has the given status.
internal class UpsertEntryCallable(
    private val dao: AchievementDatabase2,
    private val userId: String,
    private val status: Int,
    private val achievementId: String,
) : Callable<Int> {
    override fun call(): Int {
        val statement = dao.db.compileStatement(
            "UPDATE `$observedTable` SET `$progressColumn` = `$progressColumn` + 1" +
                " WHERE `$idColumn` = ? AND `$statusColumn` = ? AND `$keyColumn` = ?",
        )
        statement.bindString(1, userId)
        statement.bindLong(2, status.toLong())
        statement.bindString(3, achievementId)
        return statement.executeUpdateDelete()
    }
}

// Reads the first column of the query's rows as strings.
internal class AllIdsCallable(
    private val dao: AchievementDatabase2,
    private val query: RoomSQLiteQuery,
) : Callable<List<String>> {
    override fun call(): List<String> {
        val cursor = DBUtil.query(dao.db, query, false, null)
        try {
            val ids = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) ids.add(cursor.getString(0))
            }
            return ids
        } finally {
            cursor.close()
            query.release()
        }
    }
}

// Reads the first column of the query's first row as a count.
internal class CountEntriesCallable(
    private val dao: AchievementDatabase2,
    private val query: RoomSQLiteQuery,
) : Callable<Int> {
    override fun call(): Int {
        val cursor = DBUtil.query(dao.db, query, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }
}

// The reads and deletes the repository asks of the DAO.

private fun AchievementDao.select(where: String, orderBy: String = ""): String =
    "SELECT * FROM `$observedTable`" + (if (where.isNotEmpty()) " WHERE $where" else "") + orderBy

private fun byRank() = " ORDER BY `${AchievementListQuery.orderColumn}`"

private fun bindAll(query: RoomSQLiteQuery, first: Int, values: List<Any>) {
    values.forEachIndexed { i, value ->
        if (value is String) query.bindString(first + i, value) else query.bindLong(first + i, (value as Int).toLong())
    }
}

private fun AchievementDao.listFlow(sql: String, values: List<Any>) = (this as AchievementDatabase2).let { dao ->
    val query = RoomSQLiteQuery.acquire(sql, values.size)
    bindAll(query, 1, values)
    // As in idsFlow below, each run reads a copy of the query, which the callable releases.
    androidx.room.CoroutinesRoom.createFlow(dao.db, false, arrayOf(observedTable), Callable { AchievementListQuery(dao, RoomSQLiteQuery.copyFrom(query)).call() })
}

private fun AchievementDao.idsFlow(sql: String, values: List<Any>) = (this as AchievementDatabase2).let { dao ->
    val query = RoomSQLiteQuery.acquire(sql, values.size)
    bindAll(query, 1, values)
    // The callable releases the query it reads, so each run of the flow reads a copy of its own.
    androidx.room.CoroutinesRoom.createFlow(dao.db, false, arrayOf(observedTable), Callable { AllIdsCallable(dao, RoomSQLiteQuery.copyFrom(query)).call() })
}

private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

private suspend fun AchievementDao.delete(sql: String, values: List<Any>): Int {
    val dao = this as AchievementDatabase2
    return androidx.room.CoroutinesRoom.execute(dao.db, true, Callable {
        val statement = dao.db.compileStatement(sql)
        values.forEachIndexed { i, value -> statement.bindString(i + 1, value as String) }
        statement.executeUpdateDelete()
    })
}

suspend fun AchievementDao.getCount(userId: String): Int {
    val dao = this as AchievementDatabase2
    val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `$observedTable` WHERE `$idColumn` = ?", 1)
    query.bindString(1, userId)
    return androidx.room.CoroutinesRoom.execute(dao.db, false, DBUtil.createCancellationSignal()!!, CountEntriesCallable(dao, query))
}

suspend fun AchievementDao.deleteByUserIds(userId: String): Int =
    delete("DELETE FROM `$observedTable` WHERE `$idColumn` = ?", listOf(userId))

suspend fun AchievementDao.deleteByKey(key: String): Int =
    delete("DELETE FROM `$observedTable` WHERE `$keyColumn` = ?", listOf(key))

suspend fun AchievementDao.deleteByUserIdAndIds(userId: String, achievementIds: List<String>): Int =
    delete(
        "DELETE FROM `$observedTable` WHERE `$idColumn` = ? AND `$keyColumn` IN (${placeholders(achievementIds.size)})",
        listOf(userId) + achievementIds,
    )

suspend fun AchievementDao.deleteByUserIdWithIds(userId: String, achievementIds: List<String>): Int =
    deleteByUserIdAndIds(userId, achievementIds)

internal fun AchievementDao.getAllEntriesFlow() = listFlow(select(""), emptyList())

internal fun AchievementDao.observeEntries(userId: String) = listFlow(select("`$idColumn` = ?"), listOf(userId))

internal fun AchievementDao.observeFiltered(statuses: List<Int>) =
    listFlow(select("`$statusColumn` IN (${placeholders(statuses.size)})"), statuses)

internal fun AchievementDao.observeFilteredForUser(userId: String, statuses: List<Int>) =
    listFlow(select("`$idColumn` = ? AND `$statusColumn` IN (${placeholders(statuses.size)})"), listOf(userId) + statuses)

internal fun AchievementDao.observeAllOrdered() = listFlow(select("", byRank()), emptyList())

internal fun AchievementDao.observeAllForUserOrdered(userId: String) = listFlow(select("`$idColumn` = ?", byRank()), listOf(userId))

internal fun AchievementDao.observeAchievementIds() =
    idsFlow("SELECT `$keyColumn` FROM `$observedTable`", emptyList())

internal fun AchievementDao.observeAchievementIdsForUser(userId: String) =
    idsFlow("SELECT `$keyColumn` FROM `$observedTable` WHERE `$idColumn` = ?", listOf(userId))
