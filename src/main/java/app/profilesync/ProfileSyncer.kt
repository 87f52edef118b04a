package app.profilesync

import android.content.Context
import achievement.query.AchievementRepository
import achievements.AchievementDataSource
import app.achievementflow.AchievementLoader
import app.solrozo.AchievementLogger

/** Refreshes a profile's stored achievements from the server. */
internal class ProfileSyncer {
    suspend fun syncProfile(
        profileGuid: String?,
        context: Context,
        repository: AchievementRepository,
        dataSource: AchievementDataSource,
        logger: AchievementLogger,
    ) {
        val guid = profileGuid ?: return
        AchievementLoader.refresh(guid, repository, dataSource)
    }
}

internal val profileSyncer = ProfileSyncer()
