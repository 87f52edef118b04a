/*
 * Holds a named entry list and an optional LeaderboardEntriesData3 that holds further entries.
 * Instances are compared and hashed by both fields, and the toString labels are decoded once by
 * the companion.
 */
package app.graphql2

public data class EntryListData(
  val name: String,
  val moreEntries: LeaderboardEntriesData3?,
) {
  override fun toString(): String =
      "$toStringPrefix$name$toStringSeparator$moreEntries)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is EntryListData) {
      return false
    }
    val that = other
    if (name != that.name) {
      return false
    }
    if (moreEntries != that.moreEntries) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 31 * name.hashCode() + moreEntries.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var nameNullMessage: String
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      // A reload first runs the non-reload path and then assigns the same three fields again, so
      // after either kind of call every label is set.
      if (reload) {
        EntryListData.initStrings(false)
      }
      nameNullMessage = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
    }
  }
}
