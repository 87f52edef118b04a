/*
 * Value holder for three GraphQL input fields. Each defaults to Optional.Absent, so an omitted
 * field stays distinct from one set explicitly to null. Equality, hashing and printing go by the
 * three values.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

class AcquisitionRecaptchaResult(
  val token: Optional<String?> = Optional.Absent,
  val `error`: Optional<String?> = Optional.Absent,
  val durationMs: Optional<Int?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcquisitionRecaptchaResult) return false
    return token ==  other.token 
        && error ==  other.error 
        && durationMs ==  other.durationMs 
  }

  /**
   * Combines the fields in the same order equals compares them, using multiplier 31. Equal
   * instances therefore always hash alike.
   */
  override fun hashCode(): Int {
    var result = token.hashCode()
    result= 31 * result + error.hashCode()
    result= 31 * result + durationMs.hashCode()
    

    return result 
  }

  override fun toString() =
      "AcquisitionRecaptchaResult(token=$token, error=$error, durationMs=$durationMs)"
}
