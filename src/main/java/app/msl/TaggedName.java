/*
 * Immutable pair of a name and an MslEntityKind with value equality, displayed with a prefix and
 * suffix decoded through NamedId at class load.
 */
package app.msl;

public final class TaggedName {
  public final String name;
  public final MslEntityKind kind;
  
  public TaggedName(String name, MslEntityKind kind) {
    this.name = name;
    // A null kind becomes DEFAULT, so kind is never null and hashCode and toString can call
    // kind.name().
    this.kind = (kind != null) ? kind : MslEntityKind.DEFAULT;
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
    prefix = NamedId.decode("");
    suffix = NamedId.decode("");
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj instanceof TaggedName) {
      TaggedName other = (TaggedName) obj; 
      // Two null names count as equal; the kinds must be the same instance.
      return ((name == null) ? (other.name == null) : name.equals(other.name)) && kind == other.kind;
    }
    return false;
  }
  
  @Override
  public final int hashCode() {
    return (name.hashCode() + "" + kind.name()).hashCode();
  }
  
  @Override
  public final String toString() {
    return prefix + name + suffix + kind.name() + "";
  }
}
