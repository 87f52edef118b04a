/*
 * Immutable name and number pair with value equality, plus an XOR decoder that other classes in
 * this package call; toString wraps the name in a prefix and suffix decoded at class load.
 */
package app.msl;

public final class NamedId {
  public final String name;
  public final int number;
  
  public NamedId(String name, int number) {
    this.name = name;
    this.number = number; 
  }
  
  static String suffix; 
  static String prefix;
  
  static {
    decodeStrings(false);
  }
  
  public static void decodeStrings(boolean repeat) {
    if (repeat) {
      decodeStrings(false);
    }
    prefix = decode("");
    suffix = decode("");
  }
  
  public static char[] decodeTable;
  
  // XORs each character with a lazily generated key table.
  public static String decode(String src) {
    if (decodeTable == null) {
      decodeTable = new char[32767];
      char rand = 3;
      for (int i = 0; i < decodeTable.length+1-1; ++i) {
        // The modulo keeps entries between 0 and 62; inputs longer than 32767 characters would
        // overrun the table.
        rand = (char) ((rand + (i ^ rand) + 26) % 63);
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
  
  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj instanceof NamedId) {
      NamedId other = (NamedId) obj;
      // Goes on only when both names are non-null or both are null; one null name against a
      // non-null one gives false.
      if (((name != null) && (other.name != null)) || (name == other.name))
        return (name == null || name.equals(other.name)) && (number == other.number);
      return false;
    }
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Concatenation turns a null name into the text null; name a with number 7 hashes the string
    // a7.
    return (name + "" + number).hashCode();
  }
  
  @Override
  public final String toString() {
    return prefix + name + suffix + number + "";
  }
}
