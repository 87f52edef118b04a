package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

class AcquisitionRecaptchaResult(
  private val token: Optional<String?> = Optional.Absent,
  private val `error`: Optional<String?> = Optional.Absent,
  private val durationMs: Optional<Int?> = Optional.Absent,
) {
  fun ParseError(): Optional<String?> = token

  fun JSONException(): Optional<String?> = error

  fun AuthFailureError(): Optional<Int?> = durationMs

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcquisitionRecaptchaResult) return false
    return token ==  other.token 
        && error ==  other.error 
        && durationMs ==  other.durationMs 
  }

  override fun hashCode(): Int {
    var result = token.hashCode()
    result= 31 * result + error.hashCode()
    result= 31 * result + durationMs.hashCode()
    

    return result 
  }

  override fun toString() =
      "AcquisitionRecaptchaResult(token=$token, error=$error, durationMs=$durationMs)"
}
