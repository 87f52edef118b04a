package zenvadex

import androidx.room.RoomDatabase

class ZenvaDexDaoImpl(@JvmField val roomDatabase: RoomDatabase) : ZenvaDexDao
