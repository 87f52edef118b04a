/*
 * Uses the same XOR table decoding and builder helper as XorListStrings, but builds its key table
 * with a different added constant, and its helper appends an int.
 */
package app.gamesdk.util;

public abstract class XorStrings {
    public static char[] decodeTable = null;

    public static String appendIntChar(StringBuilder stringBuilder, int intn, char charn){
        stringBuilder.append(intn).append(charn);

        // Concatenate
        String call = stringBuilder.toString();
        return call;
    }

    // XORs each character with a key table that is built on first use.
    public static String decode(String message) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int key = 3;
            for (int i = 0; i < 32767; i++) {
                // Because XOR with the same entry undoes itself, decoding the output again returns
                // the input.
                key = (key + (key ^ i) + 74) % 63;
                decodeTable[i] = (char) key;
            }
        }

        char[] bytes = new char[message.length()];
        char[] chars = message.toCharArray();

        for (int i = 0; i < message.length(); i++) {
            bytes[i] += (char) (chars[i] ^ decodeTable[i]);
        }
        return new String(bytes);
    }
}
