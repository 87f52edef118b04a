/*
 * Pairs a type name with an optional DetailsData fragment. The companion decodes the three texts
 * that toString and the null message use; its init block assigns them once.
 */
package app.graphql

data class HeadlineSection(
  val typename: String,
  val pinotMultiHeadlineSectionTreatmentFragment: DetailsData?
) {
  companion object{
    lateinit var  toStringMiddle:String
    lateinit var  nullMessage:String
    lateinit var  toStringPrefix:String
    // Decodes the texts used by toString and the null check
    @JvmStatic
    fun initStrings(execInit:Boolean){
        // A true argument makes the three assignments run twice, and a false argument makes them
        // run once.
        if(execInit) initStrings(false)
        toStringMiddle = StringDecoder2.decryptString("")
        nullMessage = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
    }

    init {
        if(true) {
            initStrings(false)
        }
    }
}

  /**
   * The output is prefix, typename, the middle text, then the fragment (or "null") and ')'.
   */
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(typename).append(toStringMiddle)
      .append(pinotMultiHeadlineSectionTreatmentFragment).append(')').toString()
  }
}
