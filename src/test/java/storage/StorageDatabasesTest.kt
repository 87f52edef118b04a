package storage

import achievement.query.AchievementDatabase2
import android.database.sqlite.SQLiteException
import androidx.room.Room
import app.stats.dao.StatsDao
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementDatabase_Impl
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.games.progression.stats.db.StatsDatabase_Impl
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase_Impl
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase_Impl
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requestqueue.RequestDaoImpl
import zenvadex.ZenvaDexDaoImpl

/**
 * Each database is built by Room through its generated _Impl and hands out one DAO. The schema
 * SQL of every _Impl is hidden (blank), so opening the SQLite connection stops at the first blank
 * CREATE statement; that is as far as these databases go.
 */
@RunWith(RobolectricTestRunner::class)
class StorageDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun statsDatabase() {
        val db = Room.inMemoryDatabaseBuilder(context, StatsDatabase::class.java).allowMainThreadQueries().build()
        assertTrue(db is StatsDatabase_Impl)
        val dao = db.getStatsDao()
        assertTrue(dao is StatsDao)
        assertSame(dao, db.getStatsDao())
        assertThrows(SQLiteException::class.java) { dao.findByName("wins") }
    }

    @Test
    fun achievementDatabase() {
        val db = Room.inMemoryDatabaseBuilder(context, AchievementDatabase::class.java).allowMainThreadQueries().build()
        assertTrue(db is AchievementDatabase_Impl)
        val dao = db.getAchievementDao()
        assertTrue(dao is AchievementDatabase2)
        assertSame(dao, db.getAchievementDao())
        assertThrows(SQLiteException::class.java) { db.openHelper.writableDatabase }
    }

    @Test
    fun zenvaDexDatabase() {
        val db = Room.inMemoryDatabaseBuilder(context, ZenvaDexDatabase::class.java).allowMainThreadQueries().build()
        assertTrue(db is ZenvaDexDatabase_Impl)
        val dao = db.getZenvaDexDao()
        assertTrue(dao is ZenvaDexDaoImpl)
        assertSame(dao, db.getZenvaDexDao())
        assertThrows(SQLiteException::class.java) { db.openHelper.writableDatabase }
    }

    @Test
    fun requestDatabase() {
        val db = Room.inMemoryDatabaseBuilder(context, RequestDatabase::class.java).allowMainThreadQueries().build()
        assertTrue(db is RequestDatabase_Impl)
        val dao = db.getRequestDao()
        assertTrue(dao is RequestDaoImpl)
        assertSame(dao, db.getRequestDao())
        assertThrows(SQLiteException::class.java) { db.openHelper.writableDatabase }
    }
}
