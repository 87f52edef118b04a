/*
 * Holds an account's owner identifier and its ordered list of profiles as a fragment result. Each
 * [Profile] pairs a typename with a fragment value read from the same JSON object. Equality and
 * hashing reach through the list into each profile.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Data of the AccountFields fragment. */
class AccountFields(
    private val ownerGuid: kotlin.String,
    private val profiles: kotlin.collections.List<Profile>,
) : Fragment.Data {
  fun AuthFailureError(): kotlin.collections.List<Profile> = profiles

  fun JSONException(): kotlin.String = ownerGuid

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountFields) return false
    if (ownerGuid != other.ownerGuid) return false
    // List equality compares elements pairwise in order using Profile.equals, so the same profiles
    // in a different order are unequal.
    if (profiles != other.profiles) return false
    return true
  }

  override fun hashCode(): Int {
    return ownerGuid.hashCode() * 31 + profiles.hashCode()
  }

  override fun toString(): kotlin.String {
    return "AccountFields(ownerGuid=$ownerGuid, profiles=$profiles)"
  }

  /**
   * Built by AuthFailureError.ParseError, which requires __typename and fills profileFields from a
   * second read of the same buffered object.
   */
  class Profile(
      private val __typename: kotlin.String,
      private val profileFields: canSendEvent,
  ) {
    fun NetworkError(): canSendEvent = profileFields

    fun NoConnectionError(): kotlin.String = __typename

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (__typename != other.__typename) return false
      if (profileFields != other.profileFields) return false
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + profileFields.hashCode()
    }

    override fun toString(): kotlin.String {
      return "Profile(__typename=$__typename, profileFields=$profileFields)"
    }
  }
}
