/*
 * Pairs a count with an optional VideoHolder as Apollo fragment data. Its hashCode mixes the two
 * fields, and its toString is built from companion labels. The companion initializer fills those
 * labels once through StringValueAdapter.decryptString, before any toString call can read them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class CountedItem(
  @JvmField val count: Int,
  @JvmField val item: VideoHolder?
) : Fragment.Data {
  companion object {
    @JvmField
    var hashGuard: Int = 1367

    lateinit var countLabel: String

    lateinit var itemLabel: String

    init {
      initLabels(false)
    }

    /**
     * With seed true it runs the false pass first and then assigns again, so both labels end up
     * set either way.
     */
    fun initLabels(seed: Boolean) {
      if (seed) initLabels(false)
      countLabel = StringValueAdapter.decryptString("")
      itemLabel = StringValueAdapter.decryptString("")
    }
  }

  /**
   * The result is 31 times count plus the item's hash, with 0 used for a null item; count 2 with
   * no item gives 62.
   */
  override fun hashCode(): Int {
    val countHash = count.hashCode() * 31
    val itemHash: Int
    if (item == null) {
      // Counter guard; only runs once the counter drops below its initial value.
      if (hashGuard <= 1366) {
        while (true) {
          val current = hashGuard
          val shifted = current + 26
          if (shifted == 51) {
            hashGuard = current xor 0x842
          } else if (shifted != 175) {
            continue
          }
          hashGuard += current
        }
      }
      itemHash = 0
    } else {
      itemHash = item.hashCode()
    }
    return countHash + itemHash
  }

  override fun toString(): String = StringBuilder(countLabel).append(count).append(itemLabel).append(item).append(')').toString()
}
