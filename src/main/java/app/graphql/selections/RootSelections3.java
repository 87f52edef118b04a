/*
 * Assembles rootFields, a four-field selection tree: a non-null string, an ObjectTypeF field, a
 * SearchUnionType field and an InterfaceTypeB field, with each object field carrying its own
 * nested selections. The static block builds the lists from the leaves upward, since every builder
 * takes a finished child list. Some names are fetched from StringTable before decoding.
 * decodeString XORs each character with the same index of a key table built on the first call and
 * cached in xorKeyTable.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.InterfaceTypeB;
import app.graphql.input.ObjectTypeB;
import app.graphql.input.ObjectTypeF;
import app.graphql.input.SearchUnionType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class RootSelections3 {
  public static char[] xorKeyTable;
  public static final List rootFields;

  static {
    // These two nullable string fields are handed to ArgumentBuilderC.build together with an
    // argument bound to a variable and an ObjectTypeB field builder. The result becomes the
    // selections of the ObjectTypeF root field.
    List variableFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder(decodeString(StringTable.get(4581)), StringScalarTypes.Companion.getType()).build(),
        new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build() });
    List objectFields = ArgumentBuilderC.build(
        new CompiledArgument(decodeString(StringTable.get(4583)), new CompiledVariable(decodeString("")), false),
        new CompiledField.Builder(decodeString(StringTable.get(4582)), ObjectTypeB.Companion.getType()),
        variableFields);
    // Selected by the first fragment of the union: a non-null string and a nullable string.
    List firstFragmentFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(StringTable.get(4584)), StringScalarTypes.Companion.getType()).build() });
    List secondFragmentFields = CollectionsKt.listOf(
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build());
    // The union selects a non-null string outside any fragment, then one fragment per type
    // condition, each with its own field list.
    List unionSelections = CollectionsKt.listOf(new CompiledSelection[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))
            .selections(firstFragmentFields).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))
            .selections(secondFragmentFields).build() });
    // Nested one level inside interfaceSelections; its fragment reuses the list held by
    // ChildFragmentSelections.
    List innerSelections = CollectionsKt.listOf(new CompiledSelection[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))
            .selections(ChildFragmentSelections.selections).build() });
    List interfaceSelections = CollectionsKt.listOf(new CompiledSelection[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))
            .selections(innerSelections).build() });
    // The root order matches the construction order above. Each object-typed field attaches the
    // list built for it, while the first field is a leaf with no selections.
    rootFields = CollectionsKt.listOf(new CompiledField[]{
        new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
        new CompiledField.Builder(decodeString(""), ObjectTypeF.Companion.getType()).selections(objectFields).build(),
        new CompiledField.Builder(decodeString(StringTable.get(4585)), SearchUnionType.Companion.getType()).selections(unionSelections).build(),
        new CompiledField.Builder(decodeString(""), InterfaceTypeB.Companion.getType()).selections(interfaceSelections).build() });
  }

  // XOR-decodes a string against a lazily built key table
  public static String decodeString(String encoded) {
    if (xorKeyTable == null) {
      xorKeyTable = new char[32767];
      int state = 3;
      for (int i = 0; i < xorKeyTable.length; i++) {
        // Entries stay in 0..62; the first is (3 + 3 + 30) % 63 = 36.
        state = (state + (state ^ i) + 30) % 63;
        xorKeyTable[i] = (char) state;
      }
    }

    char[] decoded = new char[encoded.length()];
    char[] encodedCharArray = encoded.toCharArray();
    for (int i = 0; i < encoded.length(); i++) {
      // The array is zero-filled, so += acts as assignment. Input over 32767 characters would
      // index past the table and throw.
      decoded[i] += (char) (encodedCharArray[i] ^ xorKeyTable[i]);
    }

    return new String(decoded);
  }
}
