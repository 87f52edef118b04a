/*
 * Holds a single string id; equality, hashing and toString all depend on that id alone, and the
 * toString prefix is kept in a companion field that initStrings fills.
 */
package app.graphql

class ItemId(
  val id: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemId) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
      toStringPrefix +
      id +
      ")"

    companion object {
        internal lateinit var idNullMessage: String
        internal lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        /**
         * With true, it first runs itself with false and then assigns both fields again; with
         * false, it does not recurse.
         */
        fun initStrings(obfuscated: Boolean) {
            if (obfuscated) { initStrings(false) }
            toStringPrefix = StringValueAdapter.decryptString("")
            idNullMessage = StringValueAdapter.decryptString("")
        }
    }
}
