/*
 * Holds one fragment's artwork fields as an immutable value. equals compares all six properties
 * and hashCode combines them the same way, while toString joins them with text pieces stored in
 * the companion. The companion fills those pieces when the class is first initialized, so toString
 * can read them without a lateinit failure.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Fragment

public class ArtworkData2(
  public val value: Any?,
  public val name: String,
  public val url: String?,
  public val description: String?,
  public val caption: String?,
  public val reason: PageTrackingWrapper?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArtworkData2) return false
    if (value != other.value) return false
    if (name != other.name) return false
    if (url != other.url) return false
    if (description != other.description) return false
    if (caption != other.caption) return false
    if (reason != other.reason) return false
    return true
  }

  public override fun hashCode(): Int {
    // Nullable properties use Kotlin's null-safe hashCode, which gives 0 for null, so two
    // instances whose url is null in both still hash alike.
    var result = value.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + caption.hashCode()
    result = 31 * result + reason.hashCode()
    return result
  }

  public override fun toString(): String =
      """${artworkDataPrefix}$value$nameMessage$name${urlSeparator}$url$descriptionMessage$description$captionMessage$caption${reasonSeparator}$reason)"""

  companion object {
    init {
      initStrings(false)
    }

    internal lateinit var artworkDataPrefix: String

    internal lateinit var nameMessage: String

    internal lateinit var urlSeparator: String

    internal lateinit var descriptionMessage: String

    internal lateinit var captionMessage: String

    internal lateinit var reasonSeparator: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      // With reload set, the nested call assigns every piece once and the lines below assign them
      // again, so the fields end up decoded either way.
      if (reload) {
        initStrings(false)
      }
      nameMessage = StringCodec.decode("")

      urlSeparator = StringCodec.decode("")

      artworkDataPrefix = StringCodec.decode("")

      descriptionMessage = StringCodec.decode("")

      reasonSeparator = StringCodec.decode("")

      captionMessage = StringCodec.decode("")
    }
  }
}
