/*
 * Holds the values queried for one profile: two deprecated identifiers, a nullable access token, a
 * required playerId and a locale. Every field except playerId is a var, so it can be reassigned
 * after construction while playerId stays fixed. The function-style accessors mirror the
 * properties one for one and read them at call time, so they return the current value. toString
 * replaces the data class default with a JSON-like text of the fields.
 */
package com.netflix.android.api.netflixsdk

/**
 * NetflixProfile currently contains the queried information of the profile at bring-up time.
 *
 */
public data class NetflixProfile(
  @Deprecated(
    "If an existing game is already using gamerProfileId as a primary key to local or cloud storage, developers can continue using this field. " +
      "Although this property is deprecated, Netflix is committed to supporting this property for the lifetime of the game where it is already in use. " +
      "If a game is currently not using the gamerProfileId property, and if the use case arises, please use playerId as your primary key instead of gamerProfileId.",
    replaceWith = ReplaceWith("playerId")
  )
  var gamerProfileId: String?,

  @Deprecated(
    "Assuming that no data, other than logs, should be associated with the loggingId, any references to this field can be safely replaced with playerId. " +
      "This field will be removed from the Netflix SDK in a future release.",
    replaceWith = ReplaceWith("playerId")
  )
  var loggingId: String?,

  var netflixAccessToken: String?,

  val playerId: String,

  var locale: Locale
) {

  /**
   * Kotlin lets this function share its name with the property, because on the JVM the property
   * getter is getNetflixAccessToken() and does not clash with it.
   */
  @Deprecated(
    "Replace with netflixAccessToken.",
    replaceWith = ReplaceWith("netflixAccessToken")
  )
  fun netflixAccessToken() = this.netflixAccessToken

  @Deprecated(
    "Assuming that no data, other than logs, should be associated with the loggingId, any references to this field can be safely replaced with playerId. " +
      "This field will be removed from the Netflix SDK in a future release.",
    replaceWith = ReplaceWith("playerId")
  )
  fun loggingId() = this.loggingId

  @Deprecated(
    "Replace with locale.",
    replaceWith = ReplaceWith("locale")
  )
  fun locale() = this.locale

  /**
   * Declared at WARNING level, so existing calls still compile and only produce a warning.
   */
  @Deprecated(
    "If the game is currently using this as a primary key to local or cloud storage, please continue using this field. " +
      "Although the field is marked deprecated, Netflix is committed to supporting this field for the lifetime of the game. " +
      "Do not start storing any new data using the playerId as the primary key due to this deprecation. " +
      "For existing games that currently do not consume this field, if the" +
      "use case arises in the future, please use playerId instead as your primary key. " +
      "Please do not mix-and-match gamerProfileId and playerId in your data tables. " +
      "The gamerProfileId field will be removed from NetflixProfile in a future release, however, the SDK will provide an alternate way for existing games to query it.",
    ReplaceWith("playerId"),
    DeprecationLevel.WARNING
  )
  /**
   * Needed because the body reads the deprecated gamerProfileId property; without it this accessor
   * would itself raise a deprecation warning.
   */
  @Suppress("DEPRECATION")
  fun gamerProfileId() = this.gamerProfileId

  /**
   * Covers the reads of the deprecated gamerProfileId and loggingId inside the template below.
   */
  @Suppress("DEPRECATION")
  override fun toString(): String {
    // String templates insert each value through its toString, so a null identifier or token
    // appears as the bare word null inside the quotes.
    return """{
            "gamerProfileId": "$gamerProfileId",
            "loggingId": "$loggingId",
            "playerId": "$playerId",
            "netflixAccessToken": "$netflixAccessToken",
            "locale": "$locale"
            }""".trimIndent()
  }

}
