/*
 * Fragment data whose three fields are all non-null, so equals and hashCode use them directly,
 * with no null fallbacks. toString prints the prefix, value, first separator, extra, second
 * separator, owner and a closing parenthesis.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class RequiredFragmentData(
  val value: String,
  val extra: Any,
  val owner: EncodedData,
) : Fragment.Data {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is RequiredFragmentData) return false

    if (value != o.value) return false
    if (extra != o.extra) return false
    if (owner != o.owner) return false

    return true
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    // extra is typed Any, so its share of the hash and of equality comes from whatever equals and
    // hashCode the stored object defines.
    result = 31 * result + extra.hashCode()
    result = 31 * result + owner.hashCode()
    return result
  }

  override fun toString(): String {
    return toStringPrefix +
    value +
    aSeparator +
    extra +
    bSeparator +
    owner +
    ')'
  }

  private companion object {
    lateinit var aSeparator: String

    lateinit var aMessage: String

    lateinit var bSeparator: String

    lateinit var bMessage: String

    lateinit var cMessage: String

    lateinit var toStringPrefix: String

    /**
     * The assignments run in a different order from the declarations, but all six are set before
     * the method returns, so toString finds each label it uses.
     */
    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      aSeparator = StringDecoder2.decryptString("")
      aMessage = StringDecoder2.decryptString("")
      bMessage = StringDecoder2.decryptString("")
      cMessage = StringDecoder2.decryptString("")
      toStringPrefix = StringDecoder2.decryptString("")
      bSeparator = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
