/*
 * Holds the nullable menu page result of an Apollo query; equals, hashCode and toString each look
 * only at that one field.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class MenuPageData(
    public val pinotGamesSdkMenuPage: app.graphql2.PageResult?
) : Query.Data {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.MenuPageData) {
      return false
    }

    val that = other as? app.graphql2.MenuPageData ?: return false
    if (this.pinotGamesSdkMenuPage != that.pinotGamesSdkMenuPage) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // Null maps to 0, so an instance with no page hashes the same as any other such instance,
    // which it also equals.
    return pinotGamesSdkMenuPage?.hashCode() ?: 0
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(pinotGamesSdkMenuPage).append(')').toString()
  }

  public companion object {
    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
