/*
 * Holds a user profile made of a type name, a user id and an optional localized description. It
 * also hosts decodeString, which the other classes call to produce their text constants; the key
 * table is built on the first call, which at the latest happens in this companion's own init
 * block.
 */
package app.graphql2

import app.gamesdk.util.HashHelper

class UserProfile2(
  public val __typename: String,
  public val userId: String,
  public val localizedDescription: app.graphql2.StringValue2?
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.UserProfile2) {
      return false
    }

    val that = other as? app.graphql2.UserProfile2 ?: return false
    if (this.__typename != that.__typename) {
      return false
    }
    if (this.userId != that.userId) {
      return false
    }
    if (this.localizedDescription != that.localizedDescription) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result: Int = 31 * __typename.hashCode()
    // The middle step is delegated to HashHelper.combineHash with the user id, the running result
    // and 31; the description's hash, or 0 when absent, is added last.
    result = HashHelper.combineHash(userId, result, 31)
    return result + (localizedDescription?.hashCode() ?: 0)
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(userId).append(localizedDescriptionSeparator).append(localizedDescription).append(')').toString()
  }

  public companion object {
    private lateinit var userIdParamName: String

    private lateinit var typenameParamName: String

    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    private lateinit var localizedDescriptionSeparator: String

    /**
     * Stays null until the first decodeString call. It is declared above the init block so its
     * null initializer runs first and cannot wipe a table built during init.
     */
    @JvmField
    var xorKeyTable: CharArray? = null

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
      userIdParamName =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
      typenameParamName =
          UserProfile2.decodeString("")
      localizedDescriptionSeparator =
          UserProfile2.decodeString("")
    }

    // Builds the key table on first use, then XORs each input char with the table entry at its index.
    @JvmStatic
    fun decodeString(encodedString: String): String {
      val table: CharArray? = xorKeyTable
      if (table == null) {
        // Each entry comes from the previous r and its index, and % 63 keeps every entry between 0
        // and 62.
        xorKeyTable = CharArray(32767)
        var r: kotlin.Int = 3
        for (index: Int in 0 until 32767) {
          r = (r + (r xor index) + 121) % 63
          xorKeyTable!![index] = r.toChar()
        }
      }
      val arr = CharArray(encodedString.length)
      val chars: CharArray = encodedString.toCharArray()
      for (index: kotlin.Int in 0 until encodedString.length) {
        // arr starts as zero chars, so each output char becomes the input char's code XOR the key
        // entry; inputs longer than 32767 chars run past the table and throw
        // ArrayIndexOutOfBoundsException.
        arr[index] = arr[index] + (chars[index].code xor xorKeyTable!![index].code)
      }
      return (arr.concatToString())
    }

    init {
      initStrings(false)
    }
  }
}
