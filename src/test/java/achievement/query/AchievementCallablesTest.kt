package achievement.query

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.games.progression.achievements.db.AchievementDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The table and column names are hidden strings (blank here), so the store is opened over a table
 * named `` with one column ``, in place of the schema the blank CREATE statement would make.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementCallablesTest {

    private fun database(): AchievementDatabase_Impl {
        lateinit var room: AchievementDatabase_Impl
        val factory = SupportSQLiteOpenHelper.Factory { config ->
            FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE `` (`` TEXT)")
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        AchievementDatabase_Impl.setDatabase(room, db)
                        AchievementDatabase_Impl.initInvalidationTracker(room, db)
                    }
                }).build()
            )
        }
        room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AchievementDatabase::class.java)
            .openHelperFactory(factory).allowMainThreadQueries().build() as AchievementDatabase_Impl
        return room
    }

    @Test
    fun idsFlowReadsItsQueryAgainAfterTheTableChanges() = runBlocking {
        val room = database()
        val insert = { room.runInTransaction { room.openHelper.writableDatabase.execSQL("INSERT INTO `` VALUES ('user-1')") } }
        insert()
        val dao = AchievementDatabase2(room)
        val ids = Channel<List<String>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.Default) { dao.observeAchievementIdsForUser("user-1").collect { ids.send(it) } }
        withTimeout(10_000) {
            assertEquals(listOf("user-1"), ids.receive())
            dao.getCount("user-2")
            insert()
            assertEquals(listOf("user-1", "user-1"), ids.receive())
        }
        job.cancel()
        room.close()
    }
}
