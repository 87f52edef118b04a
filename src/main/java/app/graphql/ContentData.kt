/*
 * Holds three optional parts and gives them value semantics: equals and hashCode compare header,
 * body and footer in that order, and toString joins them between labels kept in the companion. The
 * companion fills those labels once, when it is first loaded, so they are set before toString can
 * read them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ContentData(
  val header: GameItem2?,
  val body: TypedAction?,
  val footer: IconHolder?,
) : Fragment.Data {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is ContentData) return false

    if (header != o.header) return false
    if (body != o.body) return false
    if (footer != o.footer) return false

    return true
  }

  override fun hashCode(): Int {
    // A null part hashes as 0, so an instance with all three parts null has hash 31 * (31 * 0 + 0)
    // + 0 = 0.
    var result = header?.hashCode() ?: 0
    result = 31 * result + (body?.hashCode() ?: 0)
    result = 31 * result + (footer?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return aLabel +
    header +
    bLabel +
    body +
    cLabel +
    footer +
    ')'
  }

  private companion object {
    lateinit var aLabel: String

    lateinit var bLabel: String

    lateinit var cLabel: String

    /**
     * Called with false from init; with true it runs the false path first and then assigns the
     * labels again.
     */
    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      cLabel = StringDecoder2.decryptString("")
      bLabel = StringDecoder2.decryptString("")
      aLabel = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
