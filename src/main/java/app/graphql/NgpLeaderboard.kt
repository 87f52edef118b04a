/*
 * Apollo fragment data for a leaderboard: id, count and label, an optional description, a nullable
 * list of nullable DisplayName items, and nested info and meta objects. toString joins every value
 * with its own separator string, and initStrings assigns all of these strings when the companion
 * loads.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

public data class NgpLeaderboard(
  public val id: String,
  public val count: Int,
  public val label: String,
  public val description: String?,
  public val items: List<DisplayName?>?,
  public val info: SingleFieldData,
  public val meta: ArtworkData,
) : Fragment.Data {
  /**
   * toStringPrefix comes before id and each later value follows its own separator; a null
   * description or items prints as "null", and items prints in the List's bracketed form with null
   * entries shown as "null".
   */
  public override fun toString(): String =
    "$toStringPrefix$id$countSeparator$count$labelSeparator$label$descriptionSeparator$description" +
      "$itemsSeparator$items$infoSeparator$info$metaSeparator$meta)"

  public companion object {
    internal lateinit var idMessage: String
    internal lateinit var infoSeparator: String
    internal lateinit var descriptionSeparator: String
    internal lateinit var metaMessage: String
    internal lateinit var toStringPrefix: String
    internal lateinit var infoMessage: String
    internal lateinit var itemsSeparator: String
    internal lateinit var labelSeparator: String
    internal lateinit var labelMessage: String
    internal lateinit var countSeparator: String
    internal lateinit var metaSeparator: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      // With update true, the false pass runs first and then every assignment runs once more,
      // leaving all eleven fields assigned either way.
      if (update) initStrings(false)
      idMessage = StringDecoder.decryptString("")
      infoSeparator = StringDecoder.decryptString("")
      descriptionSeparator = StringDecoder.decryptString("")
      metaMessage = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
      infoMessage = StringDecoder.decryptString("")
      itemsSeparator = StringDecoder.decryptString("")
      labelSeparator = StringDecoder.decryptString("")
      labelMessage = StringDecoder.decryptString("")
      countSeparator = StringDecoder.decryptString("")
      metaSeparator = StringDecoder.decryptString("")
    }
  }
}
