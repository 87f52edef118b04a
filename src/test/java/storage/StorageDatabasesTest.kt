package storage

import achievement.query.AchievementDatabase2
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requestqueue.RequestDaoImpl
import zenvadex.ZenvaDexDaoImpl

@RunWith(RobolectricTestRunner::class)
class StorageDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun probe(name: String, open: () -> Unit) {
        try {
            open()
            println("$name: opened")
        } catch (e: Throwable) {
            println("$name: ${e.javaClass.name}: ${e.message}")
            var c = e.cause
            while (c != null) { println("   cause ${c.javaClass.name}: ${c.message}"); c = c.cause }
        }
    }

    @Test
    fun probeAll() {
        val stats = Room.inMemoryDatabaseBuilder(context, StatsDatabase::class.java).allowMainThreadQueries().build()
        println("stats ${stats.javaClass.name} ${stats.getStatsDao().javaClass.name}")
        probe("stats") { stats.openHelper.writableDatabase }
        val ach = Room.inMemoryDatabaseBuilder(context, AchievementDatabase::class.java).allowMainThreadQueries().build()
        println("ach ${ach.javaClass.name} ${ach.getAchievementDao().javaClass.name}")
        probe("ach") { ach.openHelper.writableDatabase }
        val zdx = Room.inMemoryDatabaseBuilder(context, ZenvaDexDatabase::class.java).allowMainThreadQueries().build()
        println("zdx ${zdx.javaClass.name} ${zdx.getZenvaDexDao().javaClass.name}")
        probe("zdx") { zdx.openHelper.writableDatabase }
        val req = Room.inMemoryDatabaseBuilder(context, RequestDatabase::class.java).allowMainThreadQueries().build()
        println("req ${req.javaClass.name} ${req.getRequestDao().javaClass.name}")
        probe("req") { req.openHelper.writableDatabase }
        probe("named") { Room.databaseBuilder(context, RequestDatabase::class.java, "").build() }
    }
}
