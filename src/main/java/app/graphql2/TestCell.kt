/*
 * Pair of integers, a test id and a cell, compared field by field and hashed with the usual factor
 * of 31.
 */
package app.graphql2

import app.gamesdk.util.XorStrings

class TestCell(
  val testId: Int,
  val cell: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TestCell) return false
    if (testId != other.testId) return false
    if (cell != other.cell) return false
    return true
  }

  override fun hashCode(): Int {
    var result = testId.hashCode()
    // Int.hashCode() is the value itself, so testId 2 with cell 5 hashes to 31*2+5 = 67, the same
    // as testId 0 with cell 67. equals still tells these two apart.
    result = 31 * result + cell.hashCode()
    return result
  }

  override fun toString(): String =
      XorStrings.appendIntChar(StringBuilder(toStringPrefix).append(testId).append(testIdSeparator), cell, ')').toString()


  companion object {
    private lateinit var testIdSeparator: String

    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      if (updated) {
        initStrings(false)
      }
      testIdSeparator = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
