/*
 * Holds one achievement as a fragment result: its name, an optional definition wrapper and a
 * required status wrapper. Each wrapper pairs a __typename with a fragment value, following the
 * nesting of the response. Equality, hashing and toString compare by value at every level.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Data of the Achievement fragment. */
class AchievementFragment(
    val name: kotlin.String,
    val definition: Definition?,
    val status: Status,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementFragment) return false
    if (name != other.name) return false
    if (definition != other.definition) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    // The running result is multiplied by 31 before each field is added, giving name*961 +
    // definition*31 + status, so the order of fields changes the hash.
    var result = name.hashCode()
    result = result * 31 + (definition?.hashCode() ?: 0)
    result = result * 31 + status.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    return "Achievement(name=$name, definition=$definition, status=$status)"
  }

  class Definition(
      val __typename: kotlin.String,
      val achievementDefinition: AchievementDefinition,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Definition) return false
      if (__typename != other.__typename) return false
      if (achievementDefinition != other.achievementDefinition) return false
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + achievementDefinition.hashCode()
    }

    override fun toString(): kotlin.String {
      return "Definition(__typename=$__typename, achievementDefinition=$achievementDefinition)"
    }
  }

  /**
   * Wraps the status fragment value together with the typename it was read under.
   */
  class Status(
      val __typename: kotlin.String,
      val achievementStatus: AchievementStatus,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status) return false
      if (__typename != other.__typename) return false
      if (achievementStatus != other.achievementStatus) return false
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + achievementStatus.hashCode()
    }

    override fun toString(): kotlin.String {
      return "Status(__typename=$__typename, achievementStatus=$achievementStatus)"
    }
  }
}
