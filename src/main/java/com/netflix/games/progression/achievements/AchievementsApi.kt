package com.netflix.games.progression.achievements

import com.netflix.games.Callback

/**
 * Reads and unlocks achievements and shows the achievements panel.
 */
public interface AchievementsApi {
    public fun getAchievements(callback: Callback<List<Achievement>>)

    public fun showAchievementsPanel()

    public fun unlockAchievement(id: String, callback: Callback<Achievement>)
}
