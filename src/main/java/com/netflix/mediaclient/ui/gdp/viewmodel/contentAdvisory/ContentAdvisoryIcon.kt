/*
 * Pairs an advisory icon's text with its id as an immutable value; ContentAdvisory holds a list of
 * them. equals, hashCode and toString compare, hash and print both properties, using two label
 * strings that the companion init stores before any instance method runs.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

public data class ContentAdvisoryIcon(
    public val text: String?,
    public val iconId: String?
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentAdvisoryIcon) return false
    if (text != other.text) return false
    if (iconId != other.iconId) return false
    return true
  }

  /**
   * Example: text null and iconId "A" gives 0 * 31 + 65 = 65, while text "A" and iconId null gives
   * 65 * 31 + 0 = 2015.
   */
  public override fun hashCode(): Int {
    var result1 = text?.hashCode() ?: 0
    result1 = result1 * 31 + (iconId?.hashCode() ?: 0)
    return result1
  }

  public override fun toString(): String = buildString {
    append(iconToStringPrefix).append(text).append(iconTextSeparator)
    append(iconId).append(')')
  }

  public companion object {
    private lateinit var iconToStringPrefix: String

    private lateinit var iconTextSeparator: String

    init {
      KOCountryContentAdvisoryProvider.decodeState = 3264
      initStrings(false)
    }

    // Decodes the toString prefix and separator.
    @JvmStatic
    public fun initStrings(again: Boolean) {
      if (again) initStrings(false)
      iconTextSeparator = KOCountryContentAdvisoryProvider.decryptString("")
      iconToStringPrefix = KOCountryContentAdvisoryProvider.decryptString("")
    }
  }
}
