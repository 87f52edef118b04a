/*
 * Holds a typename and an optional string value as a fragment result, with value-based equality
 * and hashing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Data of the LocalizedStringFields fragment. */
class ExtLogger(
    val __typename: kotlin.String,
    val value: kotlin.String?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExtLogger) return false
    if (__typename != other.__typename) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // A null value adds 0, so for typename "A" (hash 65) the result is 65 * 31 = 2015.
    return __typename.hashCode() * 31 + (value?.hashCode() ?: 0)
  }

  override fun toString(): kotlin.String {
    return "LocalizedStringFields(__typename=$__typename, value=$value)"
  }
}
