/*
 * Builds, once when the class loads, a fixed tree of Apollo compiled selections and publishes it
 * through the static selections list. The static initializer builds the leaf lists first, wraps
 * some of them in type-conditioned fragments, and finally passes an argument object, the top field
 * builder and the children to ArgumentBuilderC. Every name passes through decodeString, whose
 * first call, made inside that initializer, fills the shared decodeTable.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledSelection;
import app.graphql.selections.CartFields;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.CustomScalarTypeH2;
import app.graphql.input.ObjectTypeHolder;
import app.graphql.input.QueryUnionHolder;

import app.graphql.selections.FieldSelectionBuilder;
import app.graphql.selections.ArgumentBuilderC;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ArgumentSelections {
    /**
     * Assigned exactly once, at the end of the static block; Java finishes class initialization
     * before any other class can read it.
     */
    public static final List<CompiledSelection> selections;

    // Builds the XOR key table on first use, then decodes the string with it.
    public static String decodeString(String s) {
        int n;
        // The table is built only while it is still null, so the loop runs once and every later
        // call reuses the same keys.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int n2 = 3;
            for (int i = 0; i < 32767; ++i) {
                // Each key is derived from the previous key and the index, then reduced modulo 63,
                // so every entry lies between 0 and 62.
                n2 = (n2 + (n2 ^ i) + 99) % 63;
                decodeTable[i] = (char)n2;
            }
        }
        int length = s.length();
        char[] cArray = new char[length];
        char[] cArray2 = s.toCharArray();
        // Each output char is the input char XORed with the key at the same index. cArray starts
        // zeroed, so the addition contributes nothing. Input longer than 32767 chars cannot be
        // handled, because index n reads decodeTable[n].
        for (n = n = 0; n < length; ++n) {
            cArray[n] = (char)(cArray[n] + (cArray2[n] ^ decodeTable[n]));
        }
        return new String(cArray);
    }

    /**
     * Shared by every call and left null until the first decodeString call builds it.
     */
    public static char[] decodeTable;
    static {
        // Holds a non-null scalar field plus a fragment that reuses the selections already built
        // in CartFields.SELECTIONS.
        var fields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(CartFields.SELECTIONS).build()
        );

        // FieldSelectionBuilder joins the object-typed field builder with its children, and the
        // result becomes the child list of the first fragment in nestedFields.
        var objectSelections = FieldSelectionBuilder.buildSelections(
                new CompiledField.Builder(decodeString(""), ObjectTypeHolder.Companion.getType()),
                fields
        );

        // Holds two non-null boolean-scalar fields for the second fragment in nestedFields.
        var cartNestedFields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build()
        );

        // Holds a single nullable scalar field, which is the only child of the third fragment in
        // nestedFields.
        var cartFields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), CustomScalarTypeH2.Companion.getType()).build()
        );

        var nestedFields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(objectSelections).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(cartNestedFields).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(cartFields).build()
        );

        // LinkedHashMap keeps insertion order, so the two variable entries are kept in the order
        // they are put in.
        var args = new LinkedHashMap<String, Object>();
        args.put(decodeString(""), new CompiledVariable(decodeString("")));
        args.put(decodeString(""), new CompiledVariable(decodeString("")));

        // The argument object wraps the two variables, and the false flag is passed unchanged to
        // CompiledArgument.
        selections = ArgumentBuilderC.buildSelections(
                new CompiledArgument(decodeString(""), args, false),
                new CompiledField.Builder(decodeString(""), QueryUnionHolder.Companion.getType()),
                nestedFields
        );
    }
}
