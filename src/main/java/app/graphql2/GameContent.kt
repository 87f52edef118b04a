/*
 * An immutable value holding a game entry's typename plus six non-null fragment objects. equals
 * checks all seven fields in declaration order, and hashCode folds them with the 31 multiplier, so
 * two entries match only when every fragment matches. toString interleaves the values with label
 * strings kept in the companion. The companion's init block decodes those labels when the class
 * loads, together with message strings that toString does not read.
 */
package app.graphql2

import app.graphql.CountFragment
import app.graphql.CountedItem
import app.graphql.CountedItemData
import app.graphql.NgpLeaderboard
import app.graphql.ItemData
import app.graphql.PayloadData

class GameContent(
  val typename: String,
  val details: ItemData,
  val summary: NgpLeaderboard,
  val billboard: CountFragment,
  val trailer: CountedItem,
  val installationInfo: CountedItemData,
  val artwork: PayloadData,
) {
  /**
   * Each check returns false at the first field that differs, so later fragments are not compared
   * once an earlier one mismatches.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameContent) return false
    if (typename != other.typename) return false
    if (details != other.details) return false
    if (summary != other.summary) return false
    if (billboard != other.billboard) return false
    if (trailer != other.trailer) return false
    if (installationInfo != other.installationInfo) return false
    if (artwork != other.artwork) return false
    return true
  }

  /**
   * The hash starts from typename's hash, then each field does result = 31 * result + field hash.
   * For example, typename hash 1 and details hash 2 give 31*1+2 = 33 after the second step, so
   * changing the field order changes the hash.
   */
  public override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + details.hashCode()
    result = 31 * result + summary.hashCode()
    result = 31 * result + billboard.hashCode()
    result = 31 * result + trailer.hashCode()
    result = 31 * result + installationInfo.hashCode()
    result = 31 * result + artwork.hashCode()
    return result
  }

  /**
   * Appends headerLabel and typename, then each label followed by its field, and ends with ')'.
   * Every label must already be set by the companion's init, or reading it throws.
   */
  public override fun toString(): String = StringBuilder(headerLabel)
      .append(typename).append(detailsLabel).append(details).append(summaryLabel).append(summary)
      .append(billboardLabel).append(billboard).append(trailerLabel).append(trailer)
      .append(installationLabel).append(installationInfo).append(artworkLabel).append(artwork)
      .append(')').toString()

  public companion object {
    private lateinit var headerLabel: String

    private lateinit var typenameMessage: String

    private lateinit var detailsMessage: String

    private lateinit var detailsLabel: String

    private lateinit var summaryMessage: String

    private lateinit var summaryLabel: String

    private lateinit var billboardMessage: String

    private lateinit var billboardLabel: String

    private lateinit var trailerMessage: String

    private lateinit var trailerLabel: String

    private lateinit var installationMessage: String

    private lateinit var installationLabel: String

    private lateinit var artworkMessage: String

    private lateinit var artworkLabel: String

    // This runs once when GameContent is initialised, so the labels exist before any instance's
    // toString reads them.
    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      // With true, the nested call assigns all fourteen strings first, and this call then assigns
      // them all again.
      if (requiresInit) {
        initStrings(false)
      }
      // The assignment order does not matter, because each line sets a different field from its
      // own decode call.
      trailerLabel = StringDecoder.decode("")
      billboardLabel = StringDecoder.decode("")
      installationLabel = StringDecoder.decode("")
      artworkLabel = StringDecoder.decode("")
      detailsMessage = StringDecoder.decode("")
      headerLabel = StringDecoder.decode("")
      typenameMessage = StringDecoder.decode("")
      trailerMessage = StringDecoder.decode("")
      installationMessage = StringDecoder.decode("")
      summaryMessage = StringDecoder.decode("")
      billboardMessage = StringDecoder.decode("")
      artworkMessage = StringDecoder.decode("")
      detailsLabel = StringDecoder.decode("")
      summaryLabel = StringDecoder.decode("")
    }
  }
}
