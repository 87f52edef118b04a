/*
 * Static string helpers: a builder append and an XOR decoder with its own lazily built key table.
 */
package app.codec;

public abstract class StringCodec {
  
  public static char[] decodeTable;
  
  /**
   * Appends to the caller's builder and returns all its content, so a builder holding ab with s c
   * and ch d yields abcd.
   */
  public static String appendChar(StringBuilder sb, String s, char ch) {
    sb.append(s);
    sb.append(ch);
    return sb.toString();
  }
  
  // XORs each character with a lazily generated key table.
  public static String decode(String src) {
    if (decodeTable == null) {
      decodeTable = new char[32767];
      char rand = 3;
      for (int i = 0; i < decodeTable.length+1-1; ++i) {
        rand = (char) ((rand + (i ^ rand) + 104) % 63);
        decodeTable[i] = rand;
      }
    }
    
    char[] result = new char[src.length()];
    char[] srcChar = src.toCharArray();
    
    for (int i = 0; i < src.length(); ++i) {
      result[i] += (srcChar[i]^decodeTable[i]);
    }
    
    return new String(result);
  }
}
