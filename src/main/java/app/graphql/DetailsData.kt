/*
 * Fragment data with an id text, a label, an optional nested ArtworkHolder and two optional
 * strings. equals compares all five fields in order, and hashCode folds them with multiplier 31,
 * with nulls counting as 0. The null-nested branch also updates the public companion counter
 * magicCount. toString builds its text from companion labels that the companion init block fills
 * through StringValueAdapter.decryptString before first use.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment
import app.codec.StringCodec

class DetailsData(
    @JvmField val idText: String,

    @JvmField val label: String,

    @JvmField val nested: ArtworkHolder?,

    @JvmField val extra: String?,

    @JvmField val footer: String?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsData) return false
        if (this.idText != other.idText) return false
        if (this.label != other.label) return false
        if (this.nested != other.nested) return false
        if (this.extra != other.extra) return false
        if (this.footer != other.footer) return false
        return true
    }

    override fun hashCode(): Int {
        var result = idText.hashCode()
        result = 31 * result + label.hashCode()
        val nestedHash: Int
        if (nested == null) {
            // Scrambles the shared counter only; the hash value is not affected.
            if (magicCount <= 5257) {
                var next = 0
                while (true) {
                    val current = magicCount
                    // Selector 50 or 188 rewrites magicCount before the xor with 0x9ba, 129 goes
                    // straight to the xor, and 137 sets next directly; for example, a count of 24
                    // gives selector 50, then 24 % 103 * 70 = 1680, and 1680 xor 0x9ba = 3882
                    // becomes the new count.
                    val selector = current + 26
                    if (selector != 50) {
                        if (selector != 129) {
                            if (selector == 137) {
                                next = ((current + current) shr 51) % 109
                                break
                            }
                            if (selector != 188) {
                                continue
                            }
                            magicCount = ((current + current) shr 74) + current
                            magicCount = magicCount % 103 * 70
                        }
                    } else {
                        magicCount = magicCount % 103 * 70
                    }
                    next = magicCount xor 0x9ba
                    break
                }
                magicCount = next
            }
            nestedHash = 0
        } else {
            nestedHash = nested.hashCode()
        }
        // A null nested value contributes 0 here, the same convention the two nullable strings
        // below use.
        result = 31 * result + nestedHash
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }


    companion object {
        private lateinit var prefix: String
        private lateinit var labelPrefix: String
        private lateinit var nestedPrefix: String
        private lateinit var extraPrefix: String
        private lateinit var footerPrefix: String
        private lateinit var idTextMessage: String
        private lateinit var labelMessage: String

        @JvmField
        var magicCount: Int = 5258

        init {
            initStrings(initialInit = false)
        }

        @JvmStatic
        fun initStrings(initialInit: Boolean = false) {
            // Passing true runs the seven assignments twice, once through the nested call and
            // again below.
            if (initialInit) {
                initStrings(initialInit = false)
            }

            nestedPrefix = StringValueAdapter.decryptString("")
            extraPrefix = StringValueAdapter.decryptString("")
            footerPrefix = StringValueAdapter.decryptString("")
            labelPrefix = StringValueAdapter.decryptString("")
            labelMessage = StringValueAdapter.decryptString("")
            prefix = StringValueAdapter.decryptString("")
            idTextMessage = StringValueAdapter.decryptString("")
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix).append(idText)
        sb.append(Companion.labelPrefix).append(label)
        sb.append(Companion.nestedPrefix).append(nested)
        sb.append(Companion.extraPrefix).append(extra)
        sb.append(Companion.footerPrefix)
        // The final text is whatever StringCodec.appendChar returns when given the builder, footer
        // and the closing ')'.
        return StringCodec.appendChar(sb, footer, ')')
    }
}
