/*
 * Holds a session key reference made of a key type, a label and a purpose category, and renders it
 * as text by wrapping the three values in delimiter strings that are set once when the class
 * loads.
 */
package app.auth2;

public final class KeyRef {
   public final KeyPurpose category;
   public final String label;
   public final SessionKeyType type;
   static String close;
   static String cPrefix;
   static String bSuffix;
   static String separator;
   static String bClose;
   static String open;
   static String aPrefix;

   static {
      // Runs at class load, so toString finds the delimiter fields set before any instance exists.
      initStrings(false);
   }

   public KeyRef(SessionKeyType type, String label, KeyPurpose category) {
      this.type = type;
      this.label = label;
      this.category = category;
   }

   public static void initStrings(boolean reinit) {
      if (reinit) {
         initStrings(false);
      }

      open = StringDecoder.decode("");
      bClose = StringDecoder.decode("");
      aPrefix = StringDecoder.decode("");
      bSuffix = StringDecoder.decode("");
      separator = StringDecoder.decode("");
      cPrefix = StringDecoder.decode("");
      close = StringDecoder.decode("");
   }

   @Override
   public final String toString() {
      // Builds open, then prefix, category name and separator, then type name between its
      // delimiters, then label and separator, then close; a null category or type fails on name().
      return (new StringBuffer(open)).append((new StringBuilder(aPrefix)).append(this.category.name()).append(separator).toString()).append((new StringBuilder(bClose)).append(this.type.name()).append(bSuffix).toString()).append((new StringBuilder(cPrefix)).append(this.label).append(separator).toString()).append(close).toString();
   }
}
