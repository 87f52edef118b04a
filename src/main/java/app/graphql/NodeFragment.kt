/*
 * NodeFragment is a fragment data value with a name, an optional parent and a required children
 * holder, compared field by field. toString uses companion labels set at class initialisation, and
 * the companion also holds a mutable debugLevel that hashCode reads when the parent is null.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class NodeFragment(
  val name: String,
  val parent: AchievementRef?,
  val children: AchievementStatusHolder
): Fragment.Data {
  override fun equals(other: Any?): Boolean {
    this === other && return true
    other !is NodeFragment && return false
    name != other.name && return false
    parent != other.parent && return false
    children != other.children && return false
    return true
  }

  /**
   * Computes ((name hash × 31) + parent hash) × 31 + children hash, where a null parent counts as
   * 0. For example, name hash 1, a null parent and children hash 2 give 963.
   */
  override fun hashCode(): Int {
    val result: Int = name.hashCode() * 31
    val parentHash: Int
    if (parent == null) {
      // Only entered when debugLevel no longer holds its initial value
      if ((debugLevel xor 0x5c0) != 0) {
        while (true) {
          val level = debugLevel
          if (level + 26 != 60) {
            continue
          }
          debugLevel = level xor 0x66a
        }
      }
      parentHash = 0
    } else {
      parentHash = parent.hashCode()
    }
    val combined: Int = (result + parentHash) * 31
    return children.hashCode() + combined
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(name).append(toStringSeparatorA).append(parent).append(toStringSeparatorB).append(children).append(')').toString()

  companion object {
    var debugLevel: Int = 0x5c0

    lateinit var toStringSeparatorA: String

    lateinit var nameParam: String

    lateinit var childrenParam: String

    lateinit var toStringSeparatorB: String

    lateinit var toStringPrefix: String


    init {
      initStrings(false)
    }

    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      childrenParam = StringValueAdapter.decryptString("")
      toStringSeparatorB = StringValueAdapter.decryptString("")
      nameParam = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
      toStringSeparatorA = StringValueAdapter.decryptString("")
    }
  }
}
