/*
 * Fragment data holding a size, an optional list of Edge items and a required
 * BidirectionalPageInfo. The companion's init block decodes the separator and null-message texts
 * into lateinit fields before toString can use them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class  ItemListData (
  val size: Int,
  val items: List<Edge>?,
  val info: BidirectionalPageInfo
): Fragment.Data {
  companion object{
    lateinit var  toStringPrefix:String
    lateinit var  toStringAfterItems:String
    lateinit var  nullMessage:String
    lateinit var  toStringAfterSize:String
    // Decodes the texts used by toString and the null check
    @JvmStatic
    fun initStrings(execInit:Boolean){
        // Passing true repeats the four assignments once more; the result is the same.
        if(execInit) initStrings(false)
        toStringPrefix = StringDecoder2.decryptString("")
        toStringAfterItems = StringDecoder2.decryptString("")
        nullMessage = StringDecoder2.decryptString("")
        toStringAfterSize = StringDecoder2.decryptString("")
    }

    init {
        if(true) {
            initStrings(false)
        }
    }
}

  /**
   * The output follows field order: size, items, info, each preceded by its separator text and
   * closed by ')'. A null items list appears as "null".
   */
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(size).append(toStringAfterSize).append(items)
      .append(toStringAfterItems).append(info).append(')').toString()
  }
}
