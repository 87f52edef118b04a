/*
 * Bundles two callbacks as public fields, one taking two arguments and one taking none. Its
 * companion sets two string fields when the class loads, passing each input through an XOR routine
 * keyed on a lazily built table.
 */
package callbacks

/**
 * Holds a two-argument callback ([first]) and a no-argument callback ([second]).
 */
class CallbackPair(@JvmField val first: Function2<*, *, *>, @JvmField val second: Function0<*>) {

    companion object {
        init {
            initStrings(false)
        }

        lateinit var firstParamName: String
        lateinit var secondParamName: String

        @JvmStatic
        fun decrypt(s: String): String {
            if (decryptKey == null) {
                decryptKey = CharArray(32767)
                var key = 3
                for (i in decryptKey!!.indices) {
                    // Adding 46 and taking the remainder by 63 keeps every table entry in 0..62,
                    // so the XOR can alter only the low six bits of each char.
                    key = (key + (key xor i) + 46) % 63
                    decryptKey!![i] = key.toChar()
                }
            }
            val cArr = CharArray(s.length)
            val cArr2 = s.toCharArray()
            for (i in s.indices) {
                cArr[i] = (cArr2[i].code xor decryptKey!![i].code).toChar()
            }
            return String(cArr)
        }

        @JvmStatic
        fun initStrings(bl: Boolean) {
            if (bl) {
                initStrings(false)
            }
            firstParamName = decrypt("")
            secondParamName = decrypt("")
        }

        @JvmField
        var decryptKey: CharArray? = null
    }
}
