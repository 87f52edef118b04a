/*
 * Turns an encoded string into text by pairing each character with a key table that is generated
 * once and cached in a shared field.
 */
package profile

object StringDecoder {
    var xorKeyTable: CharArray? = null;


    // Decodes an obfuscated string by XOR against a lazily built key table.
    fun decode(s: String): String { //decode
        var cArr: CharArray? = xorKeyTable; //xorKeyTable
        if (cArr == null) {
            // Built only on first use; the recurrence always starts from the same seed, so any
            // rebuild produces identical contents.
            cArr = CharArray(32767);
            xorKeyTable = cArr;
            var i: Int = 3;
            for (i2 in 0 until cArr.size) {
                i = ((i + (i xor i2)) + 109) % 63;
                cArr[i2] = i.toChar();
            }
        }
        val cArr2: CharArray = CharArray(s.length);
        val charArray: CharArray = s.toCharArray();
        for (i3 in 0 until s.length) {
            // cArr2 starts zeroed, so each output character is just the input character XORed with
            // the key at the same index; input longer than the table would index past its end.
            cArr2[i3] = (cArr2[i3].code + (charArray[i3].code xor cArr[i3].code)).toChar();
        }
        return String(cArr2);
    }
}
