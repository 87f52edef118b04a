/*
 * LinkFragment is a fragment data value with a name, count, URL and optional description, compared
 * field by field, whose toString uses labels that initStrings loads into companion fields when the
 * class initialises.
 */
package app.graphql

import app.codec.StringCodec
import app.gamesdk.util.HashHelper
import app.gamesdk.util.IntHashCombiner
import com.apollographql.apollo3.api.Fragment

class LinkFragment(
  val name: String,
  val count: Int,
  val url: String,
  val description: String?
): Fragment.Data {
  override fun equals(other: Any?): Boolean {
    this === other && return true
    other !is LinkFragment && return false
    name != other.name && return false
    count != other.count && return false
    url != other.url && return false
    description != other.description && return false
    return true
  }

  /**
   * Starts from the name's hash times 31 and folds in count and url through IntHashCombiner and
   * HashHelper with 31 as the factor. It then adds the description's hash, or 0 when the
   * description is null.
   */
  override fun hashCode(): Int {
    var result: Int = name.hashCode() * 31
    result = IntHashCombiner.combine(count, result, 31)
    result = HashHelper.combine(url, result, 31)
    return result + (description?.hashCode() ?: 0)
  }

  /**
   * The nullable description and the closing ')' are handed to StringCodec.appendChar together
   * with the builder, rather than appended directly.
   */
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringSeparatorC).append(name).append(toStringSeparatorB).append(count).append(toStringSeparatorA).append(url).append(toStringPrefix), description, ')')

  companion object {
    lateinit var toStringSeparatorA: String

    lateinit var urlParam: String

    lateinit var toStringSeparatorB: String

    lateinit var nameParam: String

    lateinit var toStringPrefix: String

    lateinit var toStringSeparatorC: String


    init {
      initStrings(false)
    }

    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      toStringPrefix = StringValueAdapter.decryptString("")
      urlParam = StringValueAdapter.decryptString("")
      toStringSeparatorA = StringValueAdapter.decryptString("")
      toStringSeparatorC = StringValueAdapter.decryptString("")
      nameParam = StringValueAdapter.decryptString("")
      toStringSeparatorB = StringValueAdapter.decryptString("")
    }
  }
}
