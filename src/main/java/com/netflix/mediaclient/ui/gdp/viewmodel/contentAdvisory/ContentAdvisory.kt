/*
 * Carries one title's content rating and advisory as an immutable value that serves as both
 * RatingDetails (board, rating level, value, id and descriptions) and Advisory (type, duration,
 * delay and messages), along with localized text, broadcast details and icons. equals, hashCode
 * and toString are written out over all seventeen constructor properties in declaration order. The
 * label strings that toString needs and getData's error message are lateinit companion fields.
 * initStrings fills them from the companion's init, so they are set before any instance method can
 * run. getData is not supported and always throws.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

public data class ContentAdvisory(
    public val i18nRating: String?,
    public val i18nAdvisories: String?,
    public val broadcastReleaseDate: String?,
    public val broadcastDistributorName: String?,
    public val icons: List<ContentAdvisoryIcon>?,
    public val certSystemConfirmationId: String?,
    public override val advisoryBoard: AdvisoryBoard?,
    public override val ratingLevel: String?,
    public override val ratingValue: String?,
    public override val ratingId: String?,
    public override val ratingDescription: String?,
    public override val ratingShortDescription: String?,
    public override val type: Advisory.Type?,
    public override val duration: Float,
    public override val delay: Float,
    public override val message: String?,
    public override val secondaryMessage: String?
) : RatingDetails, Advisory {
  /**
   * Always throws NotImplementedError with the companion's dataUnsupportedMessage, whatever
   * jsonElem is, including null, so callers cannot get JSON from this type.
   */
  public override fun getData(jsonElem: JsonElement?): JsonObject {
    throw NotImplementedError(dataUnsupportedMessage)
  }

  /**
   * Identity short-circuits first, then each property is compared in declaration order and the
   * first mismatch returns false. Nullable fields use ==, so two nulls count as equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentAdvisory) return false
    if (i18nRating != other.i18nRating) return false
    if (i18nAdvisories != other.i18nAdvisories) return false

    if (broadcastReleaseDate != other.broadcastReleaseDate) return false
    if (broadcastDistributorName != other.broadcastDistributorName) return false

    if (icons != other.icons) return false
    if (certSystemConfirmationId != other.certSystemConfirmationId) return false
    if (advisoryBoard != other.advisoryBoard) return false
    if (ratingLevel != other.ratingLevel) return false
    if (ratingValue != other.ratingValue) return false

    if (ratingId != other.ratingId) return false
    if (ratingDescription != other.ratingDescription) return false
    if (ratingShortDescription != other.ratingShortDescription) return false
    if (type != other.type) return false
    // Float.compareTo gives a total order, so two NaN values count as equal while 0.0 and -0.0 do
    // not. This matches Float.hashCode used in hashCode below, whereas a plain != would disagree
    // with it for both NaN and signed zero.
    if (duration.compareTo(other.duration) != 0) return false
    if (delay.compareTo(other.delay) != 0) return false
    if (message != other.message) return false
    if (secondaryMessage != other.secondaryMessage) return false
    return true
  }

  /**
   * Folds each property's hash into result1 by multiplying the running value by 31 and adding,
   * using 0 for any null, in the same order that equals compares them; Int overflow simply wraps.
   * Example: if every field were null or 0.0 except secondaryMessage = "A", every step before the
   * last stays 0 and the result is 0 * 31 + "A".hashCode() = 65.
   */
  public override fun hashCode(): Int {
    var result1 = i18nRating?.hashCode() ?: 0
    result1 = result1 * 31 + (i18nAdvisories?.hashCode() ?: 0)
    result1 = result1 * 31 + (broadcastReleaseDate?.hashCode() ?: 0)
    result1 = result1 * 31 + (broadcastDistributorName?.hashCode() ?: 0)
    result1 = result1 * 31 + (icons?.hashCode() ?: 0)
    result1 = result1 * 31 + (certSystemConfirmationId?.hashCode() ?: 0)
    result1 = result1 * 31 + (advisoryBoard?.hashCode() ?: 0)
    result1 = result1 * 31 + (ratingLevel?.hashCode() ?: 0)
    result1 = result1 * 31 + (ratingValue?.hashCode() ?: 0)
    val ratingIdHash: Int
    if (ratingId == null) {
      // Never taken while hashSeed keeps its initial value.
      if (hashSeed <= 3580) {
        while (true) {
          val seed = hashSeed
          val shifted = seed + 260
          val next: Int
          if (shifted != 25) {
            if (shifted == 29) break
            if (shifted != 166) continue
            next = seed * 83 % 16
          } else {
            next = (hashSeed shr 100) % 84 * 15
          }
          hashSeed = next
          break
        }
        while (true) {
          hashSeed = hashSeed % 46 shr 102
          hashSeed = (hashSeed shr 100) % 84 * 15
        }
      }
      // A null ratingId contributes 0, the same as every other null property.
      ratingIdHash = 0
    } else {
      ratingIdHash = ratingId.hashCode()
    }
    result1 = result1 * 31 + ratingIdHash
    result1 = result1 * 31 + (ratingDescription?.hashCode() ?: 0)
    result1 = result1 * 31 + (ratingShortDescription?.hashCode() ?: 0)
    result1 = result1 * 31 + (type?.hashCode() ?: 0)
    result1 = result1 * 31 + duration.hashCode()
    result1 = result1 * 31 + delay.hashCode()
    result1 = result1 * 31 + (message?.hashCode() ?: 0)
    result1 = result1 * 31 + (secondaryMessage?.hashCode() ?: 0)
    return result1
  }

  /**
   * Writes toStringPrefix, then each property followed by its label suffix, and closes with ')'
   * after secondaryMessage. Null properties print as "null" through StringBuilder.append. The
   * suffix text is whatever initStrings last stored.
   */
  public override fun toString(): String = buildString {
    append(toStringPrefix)
    append(i18nRating).append(i18nRatingSuffix)
    append(i18nAdvisories).append(i18nAdvisoriesSuffix)
    append(broadcastReleaseDate).append(broadcastReleaseDateSuffix)
    append(broadcastDistributorName).append(broadcastDistributorNameSuffix)
    append(icons).append(iconsSuffix)
    append(certSystemConfirmationId).append(certSystemConfirmationIdSuffix)

    append(advisoryBoard).append(advisoryBoardSuffix)
    append(ratingLevel).append(ratingLevelSuffix)
    append(ratingValue).append(ratingValueSuffix)
    append(ratingId).append(ratingIdSuffix)
    append(ratingDescription).append(ratingDescriptionSuffix)

    append(ratingShortDescription).append(ratingShortDescriptionSuffix)
    append(type).append(typeSuffix)
    append(duration). append(durationSuffix)
    append(delay).append(delaySuffix)
    append(message).append(messageSuffix)
    append(secondaryMessage).append(')')
  }

  /**
   * Its init runs once, when the class is first initialized, and holds all shared state for the
   * class: the label strings and hashSeed.
   */
  public companion object {
    private lateinit var dataUnsupportedMessage: String

    /**
     * Every lateinit string here is assigned only in initStrings, and reading one before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var toStringPrefix: String

    private lateinit var i18nRatingSuffix: String

    private lateinit var i18nAdvisoriesSuffix: String

    private lateinit var broadcastReleaseDateSuffix: String

    private lateinit var broadcastDistributorNameSuffix: String

    private lateinit var iconsSuffix: String

    private lateinit var certSystemConfirmationIdSuffix: String

    private lateinit var advisoryBoardSuffix: String

    private lateinit var ratingLevelSuffix: String

    private lateinit var ratingValueSuffix: String

    private lateinit var ratingIdSuffix: String

    private lateinit var ratingDescriptionSuffix: String

    private lateinit var ratingShortDescriptionSuffix: String

    private lateinit var typeSuffix: String

    private lateinit var durationSuffix: String

    private lateinit var delaySuffix: String

    private lateinit var messageSuffix: String

    /**
     * Public and mutable, so code outside this class can change it. init sets it to 3581, and
     * hashCode reads and writes it only when ratingId is null.
     */
    @kotlin.jvm.JvmField
    public var hashSeed: Int

    /**
     * Order matters here: decodeState is set before initStrings, so every decryptString call there
     * runs with that state, and hashSeed gets its value before any instance can be hashed.
     */
    init {
      KOCountryContentAdvisoryProvider.decodeState = 3264
      hashSeed = 3581
      initStrings(false)
    }

    // Decodes the toString separators and the getData error message.
    @JvmStatic
    public fun initStrings(again: Boolean) {
      // With again = true the method first runs itself with false and then assigns every field a
      // second time. With false, each field is assigned once, and in either case the last
      // assignments win.
      if (again) initStrings(false)
      messageSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      i18nRatingSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      i18nAdvisoriesSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      dataUnsupportedMessage = KOCountryContentAdvisoryProvider.decryptString("")
      ratingLevelSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      typeSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      advisoryBoardSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      ratingValueSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      broadcastReleaseDateSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      ratingShortDescriptionSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      durationSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      ratingDescriptionSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      iconsSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      broadcastDistributorNameSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      delaySuffix = KOCountryContentAdvisoryProvider.decryptString("")
      certSystemConfirmationIdSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      ratingIdSuffix = KOCountryContentAdvisoryProvider.decryptString("")
      toStringPrefix = KOCountryContentAdvisoryProvider.decryptString("")
    }
  }
}
