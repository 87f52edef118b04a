/*
 * Carries one achievement definition's texts, icon values and creation value as a fragment result,
 * and equality, hashing and toString cover all six properties. The three Any? properties hold
 * whatever the custom scalar adapters produced, so equality depends on those objects' own equals.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Data of the AchievementDefinition fragment. */
class AchievementDefinition(
    val title: kotlin.String,
    val lockedDescription: kotlin.String,
    val lockedIconUrl: kotlin.Any?,
    val unlockedDescription: kotlin.String,
    val unlockedIconUrl: kotlin.Any?,
    val createdAt: kotlin.Any?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementDefinition) return false
    if (title != other.title) return false
    if (lockedDescription != other.lockedDescription) return false
    if (lockedIconUrl != other.lockedIconUrl) return false
    if (unlockedDescription != other.unlockedDescription) return false
    if (unlockedIconUrl != other.unlockedIconUrl) return false
    if (createdAt != other.createdAt) return false
    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next hash, with nulls adding 0. With all three
    // nullable values null, the result is title*31^5 + lockedDescription*31^4 +
    // unlockedDescription*31^2, wrapping on Int overflow.
    var result = title.hashCode()
    result = result * 31 + lockedDescription.hashCode()
    result = result * 31 + (lockedIconUrl?.hashCode() ?: 0)
    result = result * 31 + unlockedDescription.hashCode()
    result = result * 31 + (unlockedIconUrl?.hashCode() ?: 0)
    result = result * 31 + (createdAt?.hashCode() ?: 0)
    return result
  }

  override fun toString(): kotlin.String {
    return "AchievementDefinition(title=$title, lockedDescription=$lockedDescription, " +
        "lockedIconUrl=$lockedIconUrl, unlockedDescription=$unlockedDescription, " +
        "unlockedIconUrl=$unlockedIconUrl, createdAt=$createdAt)"
  }
}
