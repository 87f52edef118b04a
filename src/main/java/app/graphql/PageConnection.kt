/*
 * Holds a type name and a required GameSunset, compared and hashed by both fields. toString joins
 * them between labels that the companion loads when the class is initialized.
 */
package app.graphql

class PageConnection(
  val __typename: String

  ,
  val pageInfo: GameSunset
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageConnection) return false
        if (__typename != other.__typename) return false
        if (pageInfo != other.pageInfo) return false
        return true
    }

    /**
     * pageInfo is non-null, so its hash is used directly. With hashes 2 and 5 the result is 2*31+5
     * = 67.
     */
    override fun hashCode(): Int {
        var h = __typename.hashCode()
        h = 31 * h + pageInfo.hashCode()
        return h
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix)
        .append(__typename)
        .append(toStringSeparator)
.append(pageInfo)
.append(')')
        .toString()
    }
  companion object {
    private lateinit var typenameParam: String
    private lateinit var pageInfoParam: String
    private lateinit var toStringSeparator: String
    private lateinit var toStringPrefix: String
    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
        if (reinit) initStrings(false)
        typenameParam = StringDecoder2.decryptString("")
        pageInfoParam = StringDecoder2.decryptString("")
        toStringSeparator = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
    }
    init { initStrings() }
  }
}
