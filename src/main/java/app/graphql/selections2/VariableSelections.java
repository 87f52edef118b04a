/*
 * Builds, when the class loads, compiled selections for one field whose type comes from
 * VariableUnionHolder and which takes a single variable as its argument. The leaf lists are built
 * first and then nested: CartFields selections sit inside an object field, and that field sits
 * inside a fragment. The other fragment holds a nullable scalar. Every name is decoded through
 * decodeString, which delegates to decode with a fixed key of 122.
 */
package app.graphql.selections2;

import app.graphql.selections.CartFields;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.CustomScalarTypeH2;
import app.graphql.input.ObjectTypeHolder;
import app.graphql.input.VariableUnionHolder;

import app.graphql.selections.ArgumentBuilderC;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.StringTable;

public abstract class VariableSelections {
    /**
     * This is a raw List, filled once at the end of the static block.
     */
    public static final List selections;

    public static String decodeString(String encrypted) {
        // The base key 122 matters only on the call that builds the table, because later calls
        // reuse the table as it was built.
        return decode(encrypted, 122);
    }

    // Builds the XOR key table on first use, then decodes the string with it.
    private static String decode(String s, int baseKey) {
        int length;
        // The table is built only if it is still null, so a base key passed on any later call has
        // no effect.
        if (decodeTable == null) {
            decodeTable = new char[MAX_TABLE_SIZE];
            int n = 3;
            for (int i = 0; i < MAX_TABLE_SIZE; ++i) {
                // Each key mixes the previous key and the index, then is reduced modulo
                // TABLE_MODULO, so every entry lies between 0 and 62.
                n = (n + (n ^ i) + baseKey) % TABLE_MODULO;
                decodeTable[i] = (char) n;
            }
        }
        length = s.length();
        char[] cArray = new char[length];
        char[] cArray2 = s.toCharArray();
        // Each output char is the input char XORed with decodeTable[i], so the input must be no
        // longer than MAX_TABLE_SIZE.
        for (int i = 0; i < length; ++i) {
            cArray[i] = (char) (cArray[i] + (cArray2[i] ^ decodeTable[i]));
        }
        return new String(cArray);
    }

    /**
     * MAX_TABLE_SIZE and TABLE_MODULO are compile-time constants, so they are ready even though
     * the static block below uses them.
     */
    private static final int MAX_TABLE_SIZE = 32767;
    private static final int TABLE_MODULO = 63;
    public static char[] decodeTable;

    static {
        // Holds a non-null scalar plus a fragment that reuses CartFields.SELECTIONS, and it
        // becomes the child list of the object field in variableFields.
        var fields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(CartFields.SELECTIONS).build()
        );

        // The object field's name is taken from StringTable at index 4894 and then decoded.
        var variableFields = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4894)), new CompiledNotNullType(ObjectTypeHolder.Companion.getType()))
                        .selections(fields).build()
        );

        var scalarFields = Collections.singletonList(
                new CompiledField.Builder(decodeString(""), CustomScalarTypeH2.Companion.getType()).build()
        );

        // Holds the top field's children: a non-null scalar, a fragment wrapping variableFields
        // and a fragment wrapping scalarFields.
        var unionSelections = Arrays.asList(
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypeH2.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(variableFields).build(),
                new CompiledFragment.Builder(decodeString(""), Collections.singletonList(decodeString(""))).selections(scalarFields).build()
        );

        // Unlike ArgumentSelections, the argument value here is a single CompiledVariable rather
        // than a map of variables.
        selections = ArgumentBuilderC.buildSelections(
                new CompiledArgument(
                        decodeString(""),
                        new CompiledVariable(decodeString("")),
                        false
                ),
                new CompiledField.Builder(decodeString(""), VariableUnionHolder.Companion.getType()),
                unionSelections
        );
    }
}
