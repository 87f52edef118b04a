/*
 * Turns stored strings back into text by XORing each char with a key char chosen by its position,
 * using one table shared by all callers.
 */
package app.graphql.input

import com.apollographql.apollo3.api.ObjectType

public class StringDecoder private constructor() {
  public val `type`: ObjectType
    get() = ProfileRequestType.type

  public companion object {
    @JvmField
    public var cipherTable: CharArray? = null

    // XORs each char with a key table built once on first use.
    @JvmStatic
    public fun decode(text: String): String {
      // The table is filled on the first call only and reused afterward. Its entries stay within 0
      // to 62 because the running value is non-negative before the modulo.
      if (cipherTable == null)
      {
          cipherTable = CharArray(0x7fff)
          val base = 63
          var result = 3
          for (i in 0 until 0x7fff)
          {
              result += result xor i
              result += 59
              result %= base
              cipherTable!![i] = result.toChar()
          }
      }
      val decodedChars = CharArray(text.length)
      val inputChars = text.toCharArray()

      // The key index equals the char position, so input longer than 0x7fff chars would index past
      // the table and throw.
      for (i in text.indices)
      {
          val cipherChar = cipherTable!![i]
          val inputChar = inputChars[i]

          decodedChars[i] += inputChar.toInt() xor cipherChar.toInt()
      }
      return String(decodedChars)
    }
  }
}
