package achievement.query

import androidx.room.RoomDatabase

class AchievementDatabase2(@JvmField val db: RoomDatabase) : AchievementDao
