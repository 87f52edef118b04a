/*
 * Pairs an optional url with an optional key. toString places a separator label between them, and
 * StringBuilder prints a null on either side as null.
 */
package app.graphql

data class UrlWithKey(val url: String?, val key: String?) {
  companion object {
    lateinit var toStringPrefix: String; private set
    lateinit var toStringSeparator: String; private set
    
    init {
      initStrings(false)
    }
    
    @JvmStatic
    fun initStrings(rerun: Boolean) {
      if (rerun) initStrings(false)
      toStringPrefix = 
        StringValueAdapter.decryptString("")
      toStringSeparator = 
        StringValueAdapter.decryptString("")
    }
  }
  override fun toString() = StringBuilder(toStringPrefix).append(url).append(toStringSeparator)
      .append(key).append(')').toString()
}
