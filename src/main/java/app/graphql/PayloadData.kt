/*
 * Wraps one nullable Inner payload as Apollo Fragment.Data, with equality and hashing passed on to
 * it and 0 for null. toString puts the payload text after a prefix that the companion object loads
 * once.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

public class PayloadData(
  public val payload: Inner?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PayloadData) return false
    if (payload != other.payload) return false
    return true
  }

  override fun hashCode(): Int {
    var result = payload?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder(toStringPrefix)
    builder.append(payload).append(')')
    return builder.toString()
  }

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStatics(false)
    }

    /**
     * true only repeats the assignment through the nested call, so the prefix is set either way.
     */
    public fun initStatics(isUsed: Boolean) {
      if (isUsed) {
        initStatics(false)
      }
      toStringPrefix =
          StringDecoder.decryptString("")
    }
  }
}
