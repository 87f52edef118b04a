/*
 * Decodes strings by XORing each character with a key table that is built lazily, and offers a
 * helper that appends a list and a character to a builder.
 */
package app.gamesdk.util;

import java.util.List;

public abstract class XorListStrings {
    public static char[] decodeTable = null;

    /**
     * Changes the given builder and returns its whole contents, not just the appended part.
     */
    public static String appendListChar(StringBuilder stringBuilder, List list, char charn){
        stringBuilder.append(list).append(charn);

        String call =  stringBuilder.toString(); // Concatenate
        return call;
    }

    // XORs each character with a key table that is built on first use.
    public static String decode(String string) {
        // Filled once on the first call and reused; the modulo keeps each entry between 0 and 62.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int key = 3;
            for (int i = 0; i < 32767; i++) {
                key = (key + (key ^ i) + 19) % 63;
                decodeTable[i] = (char) key;
            }
        }

        // Input longer than 32767 characters runs past the table and throws
        // ArrayIndexOutOfBoundsException.
        char[] bytes = new char[string.length()];
        char[] array = string.toCharArray();

        for (int i = 0; i < string.length(); i++) {
            bytes[i] += (char) (array[i] ^ decodeTable[i]);
        }
        return new String(bytes);
    }
}
