package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus

/**
 * An extension function to simplify finding the type of a sublist
 *
 * @return a [SublistTitlesController.SublistType] as determined from the status
 */
internal fun AchievementStatus.getSublistType() = when (this) {
    is AchievementStatus.LockedStatus -> SublistTitlesController.SublistType.LOCKED
    is AchievementStatus.UnlockedStatus -> SublistTitlesController.SublistType.UNLOCKED
}
