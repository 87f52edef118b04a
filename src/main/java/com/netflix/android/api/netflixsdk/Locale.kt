package com.netflix.android.api.netflixsdk

/**
 * The profile's language, country and variant, any of which may be null.
 */
public data class Locale(
  val language: String?,
  val country: String?,
  val variant: String?
)
