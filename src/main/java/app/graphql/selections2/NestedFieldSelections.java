/*
 * Builds, once when the class loads, the selections for a field typed as a non-null list of
 * non-null items from ListTypeHolder. Each item selects a non-null boolean scalar and a non-null
 * object whose only child is another boolean scalar. All names go through decodeString, which
 * lazily fills decodeTable.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;

import app.graphql.input.ListTypeHolder;
import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.ObjectTypeHolder;

import app.graphql.selections.FieldSelectionBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class NestedFieldSelections {
    public static final List<CompiledSelection> selections;
    
    // Builds the XOR key table on first use, then decodes the string with it.
    public static String decodeString(String s) {
        int n;
        // The table is filled only on the first call, and each step adds 35 before taking the
        // result modulo 63.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int n3 = 3;
            for (int i = 0; i < 32767; ++i) {
                n3 = (n3 + (n3 ^ i) + 35) % 63;
                decodeTable[i] = (char)n3;
            }
        }
        int length = s.length();
        char[] cArray = new char[length];
        char[] cArray2 = s.toCharArray();
        // XORs each input char with the key at the same index, so the input may be at most 32767
        // chars long.
        for (n = n = 0; n < length; ++n) {
            cArray[n] = (char)(cArray[n] + (cArray2[n] ^ decodeTable[n]));
        }
        return new String(cArray);
    }
    
    public static char[] decodeTable;
    static {
        // Holds the single child of the object field declared in fields.
        var nestedFields = Collections.singletonList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build()
        );

        var fields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(ObjectTypeHolder.Companion.getType())).selections(nestedFields).build()
        );

        // The type is wrapped three times: non-null around a list whose items are themselves
        // non-null.
        selections = FieldSelectionBuilder.buildSelections(
                new CompiledField.Builder(
                        decodeString(""),
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ListTypeHolder.Companion.getType())))
                ),
                fields
        );
    }
}
