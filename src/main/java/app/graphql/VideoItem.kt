/*
 * Holds a video's type name, numeric id and two optional nested values, with hand-written hashCode
 * and toString. hashCode combines the four properties with the usual multiply-by-31 scheme, and
 * toString joins labelled values taken from the companion. The companion also holds a public
 * mutable hashState that hashCode reads only when onViewable is null.
 */
package app.graphql

public data class VideoItem(
  public val typename: String,
  public val videoId: Int,
  public val artwork: ServerConfig?,
  public val onViewable: RuntimeSecHolder?,
) {
  public companion object {
    private val openLabel: String = StringValueAdapter.decryptString("")

    private val videoIdLabel: String = StringValueAdapter.decryptString("")

    private val artworkLabel: String = StringValueAdapter.decryptString("")

    private val onViewableLabel: String = StringValueAdapter.decryptString("")

    @JvmField
    public var hashState: Int = 8835
  }

  public override fun hashCode(): Int {
    // Each step adds the next hash and multiplies by 31, so a typename hash of 1 and videoId 2
    // with both nested values null gives ((1*31 + 2)*31 + 0)*31 + 0 = 31713, with Int overflow
    // wrapping.
    val typenameHash = typename.hashCode() * 31
    val withVideoId = (typenameHash + videoId.hashCode()) * 31
    val withArtwork = (withVideoId + (artwork?.hashCode() ?: 0)) * 31
    var onViewableHash = 0
    if (onViewable == null) {
      // Entered only once hashState has been lowered below its initial value.
      if (hashState <= 8834) {
        while (true) {
          val current = hashState
          when (current + 52) {
            85 -> {}
            211 -> hashState = current xor 0xc8a
            325 -> {
              hashState = current + current
              break
            }
            else -> continue
          }
          while (true) {
            hashState = (hashState + current) xor 0x66c
          }
        }
      }
    } else {
      // A non-null onViewable adds its own hash as the last term, without a further multiplication
      // by 31.
      onViewableHash = onViewable.hashCode()
    }
    return withArtwork + onViewableHash
  }

  /**
   * A null artwork or onViewable appears as the text null, since StringBuilder.append prints null
   * references that way.
   */
  public override fun toString(): String =
      StringBuilder(openLabel).append(typename).append(videoIdLabel).append(videoId).append(artworkLabel)
          .append(artwork).append(onViewableLabel).append(onViewable).append(')').toString()
}
