/*
 * Wraps a __typename and three nullable branch objects of distinct types in one value object.
 * equals compares the four properties in declaration order, and any mismatch returns false at
 * once. hashCode folds the same properties with the multiplier 31, treating a null branch as 0.
 * toString joins them with separators that are decoded once when the companion loads.
 */
package app.graphql2

class MarkAsReadResult(
    val __typename: String,
    val onNGPAchievement_MarkAsReadSuccess: AchievementRead?,
    val onNGPAchievement_UnknownAchievementError: Achievement2?,
    val onNGPAchievement_AchievementLockedError: AchievementBroadcast?
) {
    companion object {
        private val separatorText2 = StringDecoder.decode("")
        private val separatorText3 = StringDecoder.decode("")
        private val nullMessage = StringDecoder.decode("")
        private val prefixText = StringDecoder.decode("")
        private val separatorText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkAsReadResult) return false
        if (__typename != other.__typename) return false
        if (onNGPAchievement_MarkAsReadSuccess != other.onNGPAchievement_MarkAsReadSuccess) return false
        if (onNGPAchievement_UnknownAchievementError != other.onNGPAchievement_UnknownAchievementError) return false
        if (onNGPAchievement_AchievementLockedError != other.onNGPAchievement_AchievementLockedError) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Example: if only the first branch is set to s, the result is h*29791 + s.hashCode()*961,
        // where h is the __typename hash (Int arithmetic wraps on overflow).
        result = result * 31 + (onNGPAchievement_MarkAsReadSuccess?.hashCode() ?: 0)
        result = result * 31 + (onNGPAchievement_UnknownAchievementError?.hashCode() ?: 0)
        result = result * 31 + (onNGPAchievement_AchievementLockedError?.hashCode() ?: 0)
        return result
    }

    /**
     * Output order matches the constructor order: typename, then the first, second and third
     * branch. A null branch prints as "null".
     */
    override fun toString(): String = prefixText + __typename + separatorText + onNGPAchievement_MarkAsReadSuccess + separatorText2 + onNGPAchievement_UnknownAchievementError + separatorText3 + onNGPAchievement_AchievementLockedError + ')'
}
