package zenvadex

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * The slot DAO's statements; their SQL is hidden like the rest of the slot database's. A slot row
 * is keyed by its profile guid ([Slot.name]), slot id ([Slot.value]) and status.
 */
class ZenvaDexDaoImpl(@JvmField val roomDatabase: RoomDatabase) : ZenvaDexDao {
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<Slot>(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")

        override fun bind(statement: SupportSQLiteStatement, entity: Slot) {
            statement.bindString(1, entity.name)
            statement.bindString(2, entity.value)
            if (entity.source == null) statement.bindNull(3) else statement.bindString(3, entity.source)
            statement.bindLong(4, entity.status.toLong())
            if (entity.extra == null) statement.bindNull(5) else statement.bindString(5, entity.extra)
            if (entity.label == null) statement.bindNull(6) else statement.bindString(6, entity.label)
            val data = entity.data
            if (data == null) statement.bindNull(7) else statement.bindString(7, data)
        }
    }

    @JvmField
    val deleteAdapter = object : EntityDeletionOrUpdateAdapter<Slot>(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")

        override fun bind(statement: SupportSQLiteStatement, entity: Slot) {
            statement.bindString(1, entity.name)
            statement.bindString(2, entity.value)
            statement.bindLong(3, entity.status.toLong())
        }
    }

    @JvmField
    val updateContentStatement = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")
    }

    @JvmField
    val markSyncedStatement = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")
    }

    @JvmField
    val clearFlagStatement = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")
    }

    @JvmField
    val renameStatement = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")
    }

    @JvmField
    val deleteProfileStatement = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")
    }

    @JvmField
    val clearStatement = object : SharedSQLiteStatement(roomDatabase) {
        override fun createQuery(): String = Slot.decodeString("")
    }
}
