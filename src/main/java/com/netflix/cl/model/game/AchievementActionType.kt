package com.netflix.cl.model.game

/**
 * Achievement actions.
 */
enum class AchievementActionType {
    achievementUnlock, listAchievements, showAchievementNotification, showAchievementsPanel, achievementReadReceipt
}
