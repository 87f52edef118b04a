/*
 * Builds nodeFields in the static block from two fields: a non-null boolean, and a field typed as
 * a non-null list of non-null ImageListType elements. Each list item selects a non-null string and
 * a fragment that takes its selections from NestedFieldSelections. All names pass through
 * decodeString, which XOR-decodes them against a lazily built key table whose recurrence here adds
 * 22.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.ImageListType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class NodeSelections2 {
  public static char[] xorKeyTable;
  public static final List nodeFields;

  static {
    // The same decoded value serves as both the fragment's type condition and its single possible
    // type.
    String typeCondition = StringTable.get(4580);
    // Built before nodeFields because the list field below takes the finished item list as its
    // selections.
    List itemSelections = CollectionsKt.listOf(new CompiledSelection[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(typeCondition), CollectionsKt.listOf(decodeString(typeCondition)))
            .selections(NestedFieldSelections.selections).build() });
    nodeFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(new CompiledListType(
            new CompiledNotNullType(ImageListType.Companion.getType())))).selections(itemSelections).build() });
  }

  // XOR-decodes a string against a lazily built key table
  public static String decodeString(String encoded) {
    if (xorKeyTable == null) {
      xorKeyTable = new char[32767];
      int state = 3;
      for (int i = 0; i < xorKeyTable.length; i++) {
        // The first entry is (3 + 3 + 22) % 63 = 28.
        state = (state + (state ^ i) + 22) % 63;
        xorKeyTable[i] = (char) state;
      }
    }

    char[] decoded = new char[encoded.length()];
    char[] encodedCharArray = encoded.toCharArray();
    for (int i = 0; i < encoded.length(); i++) {
      decoded[i] += (char) (encodedCharArray[i] ^ xorKeyTable[i]);
    }

    return new String(decoded);
  }
}
