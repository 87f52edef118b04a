/*
 * Fragment data with a required title, an optional Connection2 subtitle and a required
 * ArtworkData2 summary. The companion decodes the toString separators and the null-message texts
 * in its init block, before toString can read them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class ResultData(
  val title: String,
  val subtitle: Connection2?,
  val summary: ArtworkData2
) : Fragment.Data {
  companion object{
    lateinit var  nullMessageTitle:String
    lateinit var  nullMessageSummary:String
    lateinit var  toStringMiddle:String
    lateinit var  toStringSuffix:String
    lateinit var  toStringPrefix:String
    // Decodes the texts used by toString and the null checks
    @JvmStatic
    fun initStrings(execInit:Boolean){
        // A true argument runs the five assignments twice; false runs them once.
        if(execInit) initStrings(false)
        nullMessageTitle = StringDecoder2.decryptString("")
        nullMessageSummary = StringDecoder2.decryptString("")
        toStringMiddle = StringDecoder2.decryptString("")
        toStringSuffix = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
    }

    init {
        if(true) {
            initStrings(false)
        }
    }
}

  /**
   * The output is prefix, title, middle text, subtitle (or "null"), suffix text, summary and ')'.
   */
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(title).append(toStringMiddle).append(subtitle)
      .append(toStringSuffix).append(summary).append(')').toString()
  }
}
