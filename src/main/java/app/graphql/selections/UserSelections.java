/*
 * Produces userFields, a two-field selection list. The first is a non-null custom scalar. The
 * second is an aliased ImageObjectType field whose argument value is a one-entry map; its
 * selections come from FieldSelectionBuilder, which wraps an InterfaceTypeA field around
 * interfaceSelections. Leaf lists are built first because each parent builder consumes them.
 * decodeString XOR-decodes every name against a key table built once into xorKeyTable, here with a
 * recurrence that adds 58.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.CustomScalarTypes;
import app.graphql.input.ImageObjectType;
import app.graphql.input.InterfaceTypeA;
import app.graphql.input.ObjectTypeB;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.StringTable;

public abstract class UserSelections {
  // Guards a branch in decodeString that is never taken while it keeps its initial value
  public static int guard = 8689;
  public static char[] xorKeyTable;
  public static final List<CompiledSelection> userFields;

  static {
    // A single nullable custom scalar field, which is the body of the three-type fragment in
    // interfaceSelections.
    List scalarFields = CollectionsKt.listOf(
        new CompiledField.Builder(decodeString(""), CustomScalarTypes.Companion.getType()).build());
    List argumentFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build(),
        new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build() });
    // Mixes plain fields, a fragment with three possible types, and an ObjectTypeB field whose
    // argument is bound to a variable and which selects argumentFields.
    List interfaceSelections = CollectionsKt.listOf(new CompiledSelection[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypes.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(StringTable.get(4558)), CollectionsKt.listOf(new String[]{
            decodeString(StringTable.get(4556)), decodeString(StringTable.get(4557)), decodeString("") }))
            .selections(scalarFields).build(),
        new CompiledField.Builder(decodeString(""), ObjectTypeB.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""),
                new CompiledVariable(decodeString("")), false)))
            .selections(argumentFields).build() });
    List interfaceFields = FieldSelectionBuilder.selectionsOf(
        new CompiledField.Builder(decodeString(StringTable.get(4559)), InterfaceTypeA.Companion.getType()),
        interfaceSelections);
    // The second field carries an alias and an argument whose value is a map from one key to one
    // value, so the argument value is an object literal rather than a single scalar.
    userFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypes.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(""), ImageObjectType.Companion.getType())
            .alias(decodeString(""))
            .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""),
                MapsKt.mapOf(TuplesKt.to(decodeString(""), decodeString(""))), false)))
            .selections(interfaceFields).build() });
  }

  // XOR-decodes a string against a lazily built key table
  public static String decodeString(String encoded) {
    // Only the null check reads this snapshot. After that the loop reads the static field, which
    // the block below fills on the first call.
    char[] table = xorKeyTable;
    int i = 0;
    if (table == null) {
      xorKeyTable = new char[32767];
      int state = 3;
      for (int index = 0; index < 32767; index++) {
        // Entries stay in 0..62. The first is (3 + 3 + 58) % 63 = 1 and the second is (1 + (1 ^ 1)
        // + 58) % 63 = 59.
        state = (state + (state ^ index) + 58) % 63;
        xorKeyTable[index] = (char) state;
      }
    }

    char[] decoded = new char[encoded.length()];
    char[] encodedCharArray = encoded.toCharArray();
    while (i < encoded.length()) {
      // The decoded array starts zero-filled, so += stores the XOR. The index must stay below
      // 32767, the table length.
      decoded[i] += (char) (encodedCharArray[i] ^ xorKeyTable[i]);
      i++;
      if (guard <= 8688) {
        int current;
        while (true) {
          current = guard;
          int shifted = current + 65;
          if (shifted == 24) {
            break;
          }
          if (shifted != 75) {
            if (shifted != 225) {
              continue;
            }
            guard = (current * 111 ^ 0x137a) + current;
          }
          guard = (guard ^ 0x4e6) >> 124;
        }
        while (true) {
          guard = (guard * 67 >> 45) + current;
        }
      }
    }

    return new String(decoded);
  }
}
