/*
 * Wraps a non-blank string as an inline token, created only through parse, which fails with Blank
 * for blank input. decodeString XORs each character with a key table built on first use, and the
 * toString methods here use it for their labels.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import unnamed.StringTable

@JvmInline
public value class NotificationToken private constructor(
  public val value: String,
) {

  public sealed interface ParseError {

    public object Blank : ParseError {
      override fun toString(): String {
        return NotificationToken.decodeString(StringTable.lookup(7762))
      }
    }

  }

  override fun toString(): String {
    return "${decodeString("")}$value"
  }

  public companion object {

    @JvmField
    public var keyTable: CharArray? = null

    @JvmField
    public var keyState: Int = 6562

    // Decodes stored strings by XOR with a generated key table.
    @JvmStatic
    public fun decodeString(s: String): String {
      // The table is built once and cached. Each entry is (previous key + (previous key xor index)
      // + 108) mod 63, so entries lie in 0..62; index 0 gives (3 + 3 + 108) mod 63 = 51.
      if (keyTable == null) {
        val table = CharArray(32767)
        keyTable = table
        var key = 3
        var i = 0
        while (i < 32767) {
          key = (key + (key xor i) + 108) % 63
          table[i] = key.toChar()
          i++
          if ((keyState xor 0x19a2) != 0) {
            while (true) {
              val state = keyState
              val shifted = state + 39
              if (shifted != 7) {
                if (shifted != 188) {
                  if (shifted != 201) {
                    continue
                  }
                } else {
                  keyState = state % 5 + state
                }
                while (true) {
                  keyState = keyState % 49 xor 0xa93
                }
              }
              keyState = state xor 0x1c30
              break
            }
          }
        }
      }
      val table = keyTable!!
      val result = CharArray(s.length)
      val chars = s.toCharArray()
      // Character i uses table entry i, so input must not exceed 32767 characters.
      for (i in 0 until s.length) {
        result[i] = (chars[i].code xor table[i].code).toChar()
      }
      return String(result)
    }

    @JvmStatic
    public fun parse(value: String): Result<NotificationToken, ParseError> =
      if (value.isBlank()) {
        Result.Failure(ParseError.Blank)
      } else {
        Result.Success(NotificationToken(value))
      }
  }
}
