/*
 * Pairs a required type name with an optional package name, and compares and hashes by both.
 * toString uses labels that the companion sets when the class is initialized.
 */
package app.graphql

import app.codec.StringCodec.appendChar

class PackageRef(
  val typename: String

  ,
  val packageName: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageRef) return false
        if (typename != other.typename) return false
        if (packageName != other.packageName) return false
        return true
    }

    /**
     * Example: if typename hashes to 7 and packageName is null, the result is 7*31+0 = 217.
     */
    override fun hashCode(): Int {
        var h = typename.hashCode()
        h = 31 * h + (packageName?.hashCode() ?: 0)
        return h
    }

    /**
     * Hands the builder, packageName and ')' to appendChar, and returns the string it gives back.
     */
    override fun toString(): String {
        return appendChar(StringBuilder(toStringPrefix)
        .append(typename)
        .append(toStringSeparator),
packageName,
')'
        )
    }
  companion object {
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator: String
    private lateinit var typenameParam: String
    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
        if (reinit) initStrings(false)
        toStringPrefix = StringDecoder2.decryptString("")
        toStringSeparator = StringDecoder2.decryptString("")
        typenameParam = StringDecoder2.decryptString("")
    }
    init { initStrings() }
  }
}
