/*
 * Carries one achievement record: nullable descriptive fields and times, plus a non-null kind,
 * status and counts. toString writes every field in declaration order, each preceded by a label
 * from the companion, and ends with a closing parenthesis. The labels are private lateinit strings
 * that the companion init fills through StringDecoder.decode when the class loads, so they exist
 * before any toString call.
 */
package com.netflix.games.progression.achievements.db

import achievement.query.AchievementKind
import achievement.query.AchievementStatus2
import achievement.query.StringDecoder

/**
 * As a data class, equals, hashCode and copy cover all seventeen constructor properties; only
 * toString is overridden below.
 */
data class AchievementEntry(
    val id: String,
    val key: String,
    val name: String?,
    val description: String?,
    val category: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val startTime: Long?,
    val endTime: Long?,
    val unlockTime: Long?,
    val type: AchievementKind,
    val label: String?,
    val points: Long,
    val status: AchievementStatus2,
    val progress: Int,
    val total: Int,
    val rank: Int,
) {
    override fun toString() = buildString {
        // Each following line appends a value and then the label of the next field, so the output
        // runs idLabel, id, keyLabel, key and so on.
        append(idLabel)
        append(id).append(keyLabel)
        append(key).append(nameLabel)
        // A null name, description or other nullable value is appended as the text null rather
        // than skipped.
        append(name).append(descriptionLabel)
        append(description).append(categoryLabel)
        append(category).append(iconUrlLabel)
        append(iconUrl).append(imageUrlLabel)
        append(imageUrl).append(startTimeLabel)
        append(startTime).append(endTimeLabel)
        append(endTime).append(unlockTimeLabel)
        append(unlockTime).append(typeLabel)
        append(type).append(labelLabel)
        append(label).append(pointsLabel)
        append(points).append(statusLabel)
        append(status).append(progressLabel)
        append(progress).append(totalLabel)
        append(total).append(rankLabel)
        // rank is the last field, so no label follows it.
        append(rank)
        append(')')
    }

    companion object {
        private lateinit var idLabel: String
        private lateinit var rankLabel: String
        private lateinit var totalLabel: String
        private lateinit var progressLabel: String
        private lateinit var statusLabel: String
        private lateinit var pointsLabel: String
        private lateinit var labelLabel: String
        private lateinit var typeLabel: String
        private lateinit var unlockTimeLabel: String
        private lateinit var endTimeLabel: String
        private lateinit var startTimeLabel: String
        private lateinit var imageUrlLabel: String
        private lateinit var iconUrlLabel: String
        private lateinit var categoryLabel: String
        private lateinit var descriptionLabel: String
        private lateinit var nameLabel: String
        private lateinit var keyLabel: String
        private lateinit var idParamName: String
        private lateinit var keyParamName: String
        private lateinit var typeParamName: String
        private lateinit var statusParamName: String

        /**
         * Runs once, on first use of the companion and before toString reads any label; reading a
         * lateinit label that was never set would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings()
        }

        /**
         * Passing true runs every assignment twice, once in the nested call and once after it; the
         * default assigns each field once.
         */
        @JvmStatic
        fun initStrings(reentry: Boolean = false) {
            if (reentry) initStrings()
            idLabel = StringDecoder.decode("")
            rankLabel = StringDecoder.decode("")
            totalLabel = StringDecoder.decode("")
            progressLabel = StringDecoder.decode("")
            statusLabel = StringDecoder.decode("")
            pointsLabel = StringDecoder.decode("")
            labelLabel = StringDecoder.decode("")
            typeLabel = StringDecoder.decode("")
            unlockTimeLabel = StringDecoder.decode("")
            endTimeLabel = StringDecoder.decode("")
            startTimeLabel = StringDecoder.decode("")
            imageUrlLabel = StringDecoder.decode("")
            iconUrlLabel = StringDecoder.decode("")
            categoryLabel = StringDecoder.decode("")
            descriptionLabel = StringDecoder.decode("")
            nameLabel = StringDecoder.decode("")
            keyLabel = StringDecoder.decode("")
            idParamName = StringDecoder.decode("")
            keyParamName = StringDecoder.decode("")
            typeParamName = StringDecoder.decode("")
            statusParamName = StringDecoder.decode("")
        }
    }
}
