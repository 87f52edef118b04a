/*
 * Holds a type name and a required snapshot fragment. toString writes the prefix, the type name,
 * toStringSuffix, the snapshot and a closing parenthesis.
 */
package app.graphql2

import app.graphql.RequiredFragmentData


data class SnapshotFragment(
  val __typename: String,
  val snapshot: RequiredFragmentData
) {
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSuffix)
        .append(snapshot).append(')').toString()
  }

  companion object {
    private var toStringSuffix: String = ""

    private var typenameMessage: String = ""

    private var snapshotMessage: String = ""

    private var toStringPrefix: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      // The recursive call only ever receives false, so one call runs these four assignments at
      // most twice.
      if (reinit) {
        initDecodedStrings(false)
      }
      typenameMessage = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
      snapshotMessage = UserProfile2.decodeString("")
      toStringSuffix = UserProfile2.decodeString("")
    }
  }
}
