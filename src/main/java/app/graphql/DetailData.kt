/*
 * Holds one fragment's data: three required strings, three untyped values and an optional count.
 * Its companion decodes the texts that toString puts between the fields, and the texts named as
 * null messages, into lateinit fields. The companion's init block fills them when the companion is
 * first initialized, so every field is set before toString reads it.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class DetailData(
  val title: String,
  val subtitle: String,
  val image: Any?,
  val link: String,
  val badge: Any?,
  val extra: Any?,
  val count: Int?
) : Fragment.Data {
  /**
   * Each of these lateinit fields throws UninitializedPropertyAccessException if read before
   * initStrings has assigned it.
   */
  companion object{
    lateinit var  toStringAfterSubtitle:String
    lateinit var  toStringAfterLink:String
    lateinit var  nullMessageTitle:String
    lateinit var  nullMessageSubtitle:String
    lateinit var  toStringAfterTitle:String
    lateinit var  toStringAfterBadge:String
    lateinit var  toStringAfterExtra:String
    lateinit var  toStringPrefix:String
    lateinit var  nullMessageLink:String
    lateinit var  toStringAfterImage:String
    // Decodes the texts used by toString and the null checks
    @JvmStatic
    fun initStrings(execInit:Boolean){
        // With true, the method calls itself once with false and then assigns again, so the
        // decoding runs twice; with false, it runs once.
        if(execInit) initStrings(false)
        toStringAfterSubtitle = StringDecoder2.decryptString("")
        toStringAfterLink = StringDecoder2.decryptString("")
        nullMessageTitle = StringDecoder2.decryptString("")
        nullMessageSubtitle = StringDecoder2.decryptString("")
        toStringAfterTitle = StringDecoder2.decryptString("")
        toStringAfterBadge = StringDecoder2.decryptString("")
        toStringAfterExtra = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
        nullMessageLink = StringDecoder2.decryptString("")
        toStringAfterImage = StringDecoder2.decryptString("")
    }

    init {
        if(true) {
            initStrings(false)
        }
    }
}

  /**
   * The output is prefix, title, then each later field preceded by its separator text, and a
   * closing ')'. StringBuilder writes a null image, badge, extra or count as "null".
   */
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(title).append(toStringAfterTitle).append(subtitle)
      .append(toStringAfterSubtitle).append(image).append(toStringAfterImage).append(link)
      .append(toStringAfterLink).append(badge).append(toStringAfterBadge).append(extra)
      .append(toStringAfterExtra).append(count).append(')').toString()
  }
}
