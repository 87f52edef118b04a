/*
 * Pairs a type name with a DetailsFragmentData, both required, and defines equality, hashing and
 * toString over the two fields. The text pieces for toString are decoded into lateinit companion
 * fields by initStrings during class initialization.
 */
package app.graphql

class TypedAction(
    val typename: String,
    val anyAction: DetailsFragmentData,
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TypedAction) return false
      if (typename != other.typename) return false
      if (anyAction != other.anyAction) return false
      return true
  }
  override fun hashCode(): Int {
    var result = typename.hashCode()
    // The hash is typename.hashCode() * 31 + anyAction.hashCode(). Int overflow wraps, which the
    // hash contract allows.
    result = result * 31 + anyAction.hashCode()
    return result
  }
  override fun toString(): String = toStringPrefix + typename + toStringMiddle + anyAction + ')'
  companion object {
    lateinit var typenameMessage: String

    lateinit var actionMessage: String

    lateinit var toStringMiddle: String

    lateinit var toStringPrefix: String
    init {
      initStrings(false)
    }
    // Decodes the string constants used by this class
    @JvmStatic
    fun initStrings(initialized: Boolean){
      if (initialized) initStrings(false)
      actionMessage = StringValueAdapter.decryptString("")
      typenameMessage = StringValueAdapter.decryptString("")
      toStringMiddle = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
    }
  }
}
