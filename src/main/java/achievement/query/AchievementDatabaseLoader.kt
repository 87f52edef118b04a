/*
 * Opens the encrypted achievement database once and caches it on the repository. openDatabase
 * holds the repository's mutex across the whole check-and-build, so concurrent callers get one
 * shared instance. Before the first build it may log and delete the database file, depending on a
 * check of the stored key. It then builds a Room database whose SQLCipher factory is keyed with
 * the passphrase bytes.
 */
package achievement.query

import androidx.room.Room
import com.netflix.games.progression.achievements.db.AchievementDatabase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils
import kotlinx.coroutines.sync.withLock
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

internal object AchievementDatabaseLoader {

    private val logTag: String
    private val databaseFileName: String
    private val logMessage: String

    suspend fun openDatabase(repository: AchievementRepository): AchievementDatabase {
        // Holding the lock over both the null check and the build stops two coroutines from each
        // creating a database.
        return repository.mutex.withLock {
            if (repository.database == null) {
                // An unusable stored key means the old encrypted database can't be opened.
                if (ConnectivityUtils.isDeviceLocked(repository.prefs.keyStorage.storedKey())) {
                    Log.e(logTag, logMessage)
                    // Deleting the file makes the build below start from a new file rather than
                    // the existing one.
                    repository.context.deleteDatabase(databaseFileName)
                }
            }
            repository.database ?: Room.databaseBuilder(
                repository.context,
                AchievementDatabase::class.java,
                databaseFileName
            ).openHelperFactory(
                SupportFactory(
                    SQLiteDatabase.getBytes(repository.prefs.keyStorage.passphrase())
                )
            ).build().also {
                // Once cached, later calls skip both the deletion check and the build.
                repository.database = it
            }
        }
    }

    init {
        logTag = StringDecoder.decode("")
        databaseFileName = StringDecoder.decode("")
        logMessage = StringDecoder.decode("")
    }
}
