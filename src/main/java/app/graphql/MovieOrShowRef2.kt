/*
 * Pairs a typename with a required NamedFragmentData and compares, hashes and prints by both. The
 * labels for toString live in companion lateinit fields that the companion's init fills through
 * initLabels.
 */
package app.graphql

class MovieOrShowRef2(
  val typename: String,
  val movieOrShowEntity: NamedFragmentData,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MovieOrShowRef2) return false
    if (typename != other.typename) return false
    if (movieOrShowEntity != other.movieOrShowEntity) return false
    return true
  }

  /**
   * For example, a typename hash of 2 and an entity hash of 5 give 31 * 2 + 5 = 67.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + movieOrShowEntity.hashCode()
    return result
  }

  /**
   * Of the four labels, only toStringPrefix and separatorLabel are used here.
   */
  override fun toString(): String =
    StringBuilder(toStringPrefix).append(typename).append(separatorLabel).append(movieOrShowEntity).append(')').toString()

  companion object {
    lateinit var entityLabel: String

    lateinit var typenameLabel: String

    lateinit var separatorLabel: String

    lateinit var toStringPrefix: String

    init {
      initLabels()
    }

    // A true flag makes the body run once with false first and then again.
    fun initLabels(enforcePreDecrypt: Boolean = false) {
      if (enforcePreDecrypt) {
        initLabels()
      }
      entityLabel = StringDecoder2.decryptString("")
      separatorLabel = StringDecoder2.decryptString("")
      typenameLabel = StringDecoder2.decryptString("")
      toStringPrefix = StringDecoder2.decryptString("")
    }

  }
}
