/*
 * Holds a required name and two optional nested values, summary and detail, as fragment data
 * compared and hashed in that order; toString joins them with three text pieces from the
 * companion.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Fragment

public class SummaryData(
  public val name: String,
  public val summary: UnlockState?,
  public val detail: HiddenFlag?,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SummaryData) return false
    if (name != other.name) return false
    if (summary != other.summary) return false
    if (detail != other.detail) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = name.hashCode()
    // A null summary or detail adds 0 at its step; with both null the result is 31 * 31 *
    // name.hashCode().
    result = 31 * result + summary.hashCode()
    result = 31 * result + detail.hashCode()
    return result
  }

  public override fun toString(): String =
      """${summaryDataPrefix}$name${summarySeparator}$summary${detailSeparator}$detail)"""

  companion object {
    init {
      initStrings(false)
    }

    internal lateinit var summaryDataPrefix: String

    internal lateinit var summarySeparator: String

    internal lateinit var detailSeparator: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      // A true reload runs the nested plain call, then reassigns all three pieces here.
      if (reload) {
        initStrings(false)
      }
      summarySeparator = StringCodec.decode("")

      summaryDataPrefix = StringCodec.decode("")

      detailSeparator = StringCodec.decode("")
    }
  }
}
