/*
 * A mutation result that holds an optional login result and prints it after a prefix label the
 * companion sets on load.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

public data class NgpLoginData(
  public val ngpLogin: LoginResult?,
) : Mutation.Data {
  /**
   * A null ngpLogin prints as the text null.
   */
  override fun toString(): String = buildString {
    append(toStringPrefix).append(ngpLogin)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      toStringPrefix=StringDecoder3.decodeString("");
    }
  }
}
