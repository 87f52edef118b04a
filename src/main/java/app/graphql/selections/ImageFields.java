/*
 * Holds four compiled field selections, which FragmentSelections3 uses as the body of its
 * fragment: a non-null string, a non-null custom scalar, a non-null boolean and a nullable string.
 * Names come from decodeString, which XORs each character of its input with the character at the
 * same index of a 32767-entry key table. That table is built once and cached in xorKeyTable.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.CustomScalarTypes;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ImageFields {
  public static char[] xorKeyTable;

  public static final List imageFields =
      CollectionsKt.listOf(new CompiledField[]{
          new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
          new CompiledField.Builder(decodeString(StringTable.get(4551)), new CompiledNotNullType(CustomScalarTypes.Companion.getType())).build(),
          new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build(),
          new CompiledField.Builder(decodeString(StringTable.get(4552)), StringScalarTypes.Companion.getType()).build() });

  // XOR-decodes a string against a lazily built key table
  public static String decodeString(String encoded) {
    if (xorKeyTable == null) {
      xorKeyTable = new char[32767];
      int state = 3;
      for (int i = 0; i < xorKeyTable.length; i++) {
        state = (state + (state ^ i) + 18) % 63;
        xorKeyTable[i] = (char) state;
      }
    }

    char[] decoded = new char[encoded.length()];
    char[] encodedCharArray = encoded.toCharArray();
    for (int i = 0; i < encoded.length(); i++) {
      // The decoded array starts as zeros, so += stores the XOR result. Inputs longer than 32767
      // characters run past the table and throw ArrayIndexOutOfBoundsException.
      decoded[i] += (char) (encodedCharArray[i] ^ xorKeyTable[i]);
    }

    return new String(decoded);
  }
}
