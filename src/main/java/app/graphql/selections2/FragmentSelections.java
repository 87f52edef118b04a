/*
 * Builds, when the class loads, a static list of compiled selections for one field whose type
 * comes from UnionTypeHolder. Its children are a non-null scalar and two fragments, and each
 * fragment holds two non-null scalars. Names go through decodeString, and two of them are first
 * looked up by index in StringTable.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.input.UnionTypeHolder;
import app.graphql.input.CustomScalarTypeH2;

import app.graphql.selections.FieldSelectionBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.StringTable;

public abstract class FragmentSelections {
    public static final List<CompiledSelection> selections;
    
    // Builds the XOR key table on first use, then decodes the string with it.
    public static String decodeString(String s) {
        int k;
        // As in the other selection classes, the table is built on the first call only, but here
        // the step adds 59 before the modulo-63 reduction.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int n2 = 3;
            for (int i = 0; i < 32767; ++i) {
                n2 = (n2 + (n2 ^ i) + 59) % 63;
                decodeTable[i] = (char)n2;
            }
        }
        int length = s.length();
        char[] cArray = new char[length];
        char[] cArray2 = s.toCharArray();
        // Each output char is the input XORed with the key at the same position, so input longer
        // than 32767 chars cannot be handled.
        for (k = 0; k < length; ++k) {
            cArray[k] = (char)(cArray[k] + (cArray2[k] ^ decodeTable[k]));
        }
        return new String(cArray);
    }
    
    /**
     * Shared between calls and null until decodeString first runs, which happens during the static
     * block below.
     */
    public static char[] decodeTable;
    static {
        // The second name is fetched from StringTable by index and then decoded, unlike the other
        // names, which are decoded directly.
        var nestedFields1 = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4889)), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build()
        );

        // Has the same shape as nestedFields1, but its second name comes from a different
        // StringTable index.
        var nestedFields2 = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4890)), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build()
        );

        // The two fragments attach nestedFields1 and nestedFields2 as their children.
        var fields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(nestedFields1).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(nestedFields2).build()
        );

        // FieldSelectionBuilder combines the top field builder with its children to produce the
        // published list.
        selections = FieldSelectionBuilder.buildSelections(
                new CompiledField.Builder(decodeString(""), UnionTypeHolder.Companion.getType()),
                fields
        );
    }
}
