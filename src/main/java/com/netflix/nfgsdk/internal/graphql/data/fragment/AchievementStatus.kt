/*
 * Holds one GraphQL fragment result as a __typename string plus two nullable branches, each
 * carrying the fields of one concrete type; every class compares, hashes and prints its properties
 * by value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Either branch may be null, and equals treats null as equal only to null, so two values match
 * only when the typename and both branches agree.
 */
public class AchievementStatus(
  public val __typename: String,
  public val onNGPAchievement_Unlocked: OnNGPAchievement_Unlocked?,
  public val onNGPAchievement_Locked: OnNGPAchievement_Locked?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AchievementStatus) return false

    if (__typename != other.__typename) return false
    if (onNGPAchievement_Unlocked != other.onNGPAchievement_Unlocked) return false
    if (onNGPAchievement_Locked != other.onNGPAchievement_Locked) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null branch adds 0, so with only the Locked branch set the result is 31 * (31 *
    // typenameHash + 0) + lockedHash.
    result = 31 * result + (onNGPAchievement_Unlocked?.hashCode() ?: 0)
    result = 31 * result + (onNGPAchievement_Locked?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "AchievementStatus(__typename=$__typename, onNGPAchievement_Unlocked=$onNGPAchievement_Unlocked, onNGPAchievement_Locked=$onNGPAchievement_Locked)"

  /**
   * unlockedAt is required but typed Any, so its equality and hash come from whatever object the
   * parser stored; markedReadAt may be null.
   */
  public class OnNGPAchievement_Unlocked(
    public val unlockedAt: Any,
    public val markedReadAt: Any?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is OnNGPAchievement_Unlocked) return false

      if (unlockedAt != other.unlockedAt) return false
      if (markedReadAt != other.markedReadAt) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = unlockedAt.hashCode()
      result = 31 * result + (markedReadAt?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "OnNGPAchievement_Unlocked(unlockedAt=$unlockedAt, markedReadAt=$markedReadAt)"
  }

  public class OnNGPAchievement_Locked(
    public val isHidden: Boolean,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is OnNGPAchievement_Locked) return false

      if (isHidden != other.isHidden) return false

      return true
    }

    /**
     * Returns 1 for true and 0 for false, consistent with equals comparing only isHidden.
     */
    public override fun hashCode(): Int = if (isHidden) 1 else 0

    public override fun toString(): String = "OnNGPAchievement_Locked(isHidden=$isHidden)"
  }
}
