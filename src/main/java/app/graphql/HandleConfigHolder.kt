/*
 * Wraps one nullable FeatureConfigHolder, with equality and hashing passed on to that holder. A
 * null holder hashes as 0. toString puts the holder's own text after a prefix that the companion
 * object loads once.
 */
package app.graphql

public class HandleConfigHolder(
  public val handleConfiguration: FeatureConfigHolder?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HandleConfigHolder) return false
    if (handleConfiguration != other.handleConfiguration) return false
    return true
  }

  override fun hashCode(): Int {
    var result = handleConfiguration?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder(toStringPrefix)
    builder.append(handleConfiguration).append(')')
    return builder.toString()
  }

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStatics(false)
    }

    /**
     * true only repeats the assignment through the nested call, so the prefix ends up set either
     * way.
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
