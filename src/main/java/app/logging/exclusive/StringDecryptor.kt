/*
 * Decodes strings by XOR-ing each character with a key table that is built on the first decode and
 * kept in xorTable for later calls. When the companion loads, it also decodes its own tag, which
 * it hands to BaseLogger.
 */
package app.logging.exclusive

import app.logging.BaseLogger

class StringDecryptor : BaseLogger(tag) {
    companion object {
        var xorTable : CharArray? = null
        private var tag : String = ""

        init {
            init(false)
        }

        fun init(randomize : Boolean){
            if(randomize)
                init(false)
            tag = decode("")
        }

        @JvmStatic
        fun decode(s_enc : String) : String {

            var ses = xorTable
            if (ses == null) {

                // Build the XOR key table once on first use
                ses = CharArray(0x7fff)
                xorTable = ses
                var previous = 3
                for (index in 0..0x7FFE) {

                    // Each entry is computed from the one before it, so the table has to be filled
                    // in index order, and every value stays below 0x3f.
                    ses[index] = ((previous+(previous xor index) + 0x3b)%0x3f).toChar()
                    previous = ses[index].code
                }


            }
            var ncs= CharArray(s_enc.length)
            val s_enc_clone = s_enc.toCharArray()

            for (index in s_enc_clone.indices) {

                ncs[index] = (ses[index].code xor s_enc_clone[index].code).toChar()

            }


            return ncs.concatToString()

        }
    }
}
