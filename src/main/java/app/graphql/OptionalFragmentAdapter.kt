/*
 * Holds an optional key and url with value equality. hashCode folds the key hash and the url hash
 * together using the usual multiplier of 31. The companion keeps a mutable hashSeed that the
 * null-url branch tests, alongside the labels used by toString.
 */
package app.graphql

class OptionalFragmentAdapter(
  val key: String?,
  val url: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalFragmentAdapter) return false

    if (key != other.key) return false
    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    // Stays 0 when url is null, so a null url contributes nothing, the same as null fields
    // elsewhere.
    var urlHash = 0
    if (url == null) {
      // Only reached once hashSeed has been lowered below its initial value
      if (hashSeed <= 8349) {
        while (true) {
          val seed = hashSeed
          when (seed + 52) {
            46 -> while (true) {
              hashSeed = hashSeed % 52 % 51
            }
            211 -> {
              hashSeed = seed * 81 + seed
              break
            }
            237 -> while (true) {
              hashSeed = hashSeed shr 6
            }
            294 -> {
              hashSeed = (seed shr 21 xor 0xf15) * 5
              break
            }
          }
        }
      }
    } else {
      urlHash = url.hashCode()
    }
    // Example: key = null and url = u gives 31 * 0 + u.hashCode(), which is u.hashCode().
    result = 31 * result + urlHash
    return result
  }

  override fun toString(): String {

        val stringBuilder = StringBuilder(keyLabel)
            return stringBuilder.append(key).append(urlLabel)
      .append(url).append(')').toString()
  }

  private companion object {
    /**
     * The initial value sits one above the 8349 bound checked in hashCode.
     */
    var hashSeed: Int = 8350

    lateinit var keyLabel: String

    lateinit var urlLabel: String

    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      keyLabel = StringDecoder2.decryptString("")
      urlLabel = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
