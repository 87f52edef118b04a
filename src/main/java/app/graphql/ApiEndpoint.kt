/*
 * Holds a nullable key and url with value equality, so two instances with equal key and equal url
 * are equal and hash alike. toString joins both values with text labels that the companion object
 * loads once, when the class is initialised.
 */
package app.graphql

public class ApiEndpoint(
  public val key: String?,
  public val url: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApiEndpoint) return false
    if (key != other.key) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    // A null key or url hashes as 0 through Kotlin's nullable hashCode, so key and url both null
    // gives 31 * 0 + 0 = 0.
    var result = key.hashCode()
    result = 31 * result + url.hashCode()
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder(toStringPrefix)
    builder.append(key).append(keyLabel).append(url).append(')')
    return builder.toString()
  }

  public companion object {
    private lateinit var keyLabel: String

    private lateinit var toStringPrefix: String

    init {
      initStatics(false)
    }

    /**
     * Passing true sets the labels twice, first through the nested false call. Either way both
     * labels are set before toString reads them.
     */
    public fun initStatics(isUsed: Boolean) {
      if (isUsed) {
        initStatics(false)
      }
      keyLabel =
          StringDecoder.decryptString("")
      toStringPrefix =
          StringDecoder.decryptString("")
    }
  }
}
