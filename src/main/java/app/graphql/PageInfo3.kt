/*
 * Holds hasNextPage and an optional endCursor, with value equality and hashing over both. toString
 * uses labels the companion loads when the class is initialized.
 */
package app.graphql

import app.codec.StringCodec.appendChar

class PageInfo3(
  val hasNextPage: Boolean

  ,
  val endCursor: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo3) return false
        if (hasNextPage != other.hasNextPage) return false
        if (endCursor != other.endCursor) return false
        return true
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so true with a null endCursor
     * hashes to 1231*31 = 38161.
     */
    override fun hashCode(): Int {
        var h = hasNextPage.hashCode()
        h = 31 * h + (endCursor?.hashCode() ?: 0)
        return h
    }

    /**
     * hasNextPage prints as true or false. endCursor and ')' go to appendChar, which returns the
     * final string.
     */
    override fun toString(): String {
        return appendChar(StringBuilder(toStringPrefix)
        .append(hasNextPage)
        .append(toStringSuffix),
endCursor,
')'
        )
    }
  companion object {
    private lateinit var toStringSuffix: String
    private lateinit var toStringPrefix: String
    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
        if (reinit) initStrings(false)
        toStringSuffix = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
    }
    init { initStrings() }
  }
}
