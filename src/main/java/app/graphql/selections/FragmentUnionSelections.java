/*
 * Builds one fixed GraphQL selection tree with Apollo's compiled-selection builders and stores it
 * in selections, all inside the static initializer. Every field name, type condition and
 * possible-type name is passed through decodeWithKeyFragmentUnion first. That method XORs each
 * character with a per-position key table, which it fills on first use. The tree has three
 * top-level fields. The last is a non-null composite field whose sub-selections are a non-null
 * string field plus a fragment that reuses GetContinuation.selections.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.ResultCompositeType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentUnionSelections {
    /**
     * Shared by every decode call: null until the first call fills all 32767 entries, then reused
     * unchanged.
     */
    public static char[] keyTableFragmentUnion;
    /**
     * Assigned once by the static initializer and holds the three top-level fields in build order.
     */
    public static final List selections;


    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String decodeWithKeyFragmentUnion(String target) {
        int keyNumber = 0;
        if (keyTableFragmentUnion == null) {
            keyTableFragmentUnion = new char[32767];
            int state = 3;
            for (int index = 0; index < 32767; index++) {
                // The recurrence starts from 3; for index 0 it gives (3 + (3 ^ 0) + 31) % 63 = 37.
                // The operands stay small and non-negative, so every entry lies in 0..62 and fits
                // in a char.
                state = (state + (state ^ index) + 31) % 63;
                keyTableFragmentUnion[index] = (char) state;
            }
        }
        char[] returnValue = new char[target.length()];
        char[] keyChars = target.toCharArray();
        while (keyNumber < target.length()) {
            // A new char array starts at zero, so += just stores the XOR result. The key depends
            // only on position, so applying this method to its own output restores the input.
            // Input longer than 32767 characters would index past the table.
            returnValue[keyNumber] += (char) (keyChars[keyNumber] ^ keyTableFragmentUnion[keyNumber]);
            keyNumber += 1;
        }
        return new String(returnValue);
    }


    static {
        // Child lists are built before their parents because each outer builder takes an already
        // finished selection list.
        CompiledSelection[] compiledSelectionArray = new CompiledSelection[2];
        CompiledNotNullType compiledNotNullType0 = new CompiledNotNullType(StringScalarTypes.INSTANCE.type());
        String decodeKey0 = decodeWithKeyFragmentUnion("");
        compiledSelectionArray[0] = new CompiledField.Builder(decodeKey0, compiledNotNullType0).build();
        // Possible type names for the fragment built two lines below; the string decoded next is
        // its type condition.
        List list0 = CollectionsKt.listOf(decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""), decodeWithKeyFragmentUnion(""));
        String decodeKey1 = decodeWithKeyFragmentUnion("");
        // Reading GetContinuation.selections starts that class's static initialization, so its
        // list is built before it is nested here.
        compiledSelectionArray[1] = new CompiledFragment.Builder(decodeKey1, list0).selections(GetContinuation.selections).build();
        List list1 = CollectionsKt.listOf(compiledSelectionArray);
        CompiledField[] compiledFieldArray1 = new CompiledField[3];
        CompiledField compiledField0 = new CompiledField.Builder(decodeWithKeyFragmentUnion(""), new CompiledNotNullType(StringScalarTypes.INSTANCE.type())).build();
        compiledFieldArray1[0] = compiledField0;
        // Nullable, unlike its neighbours, because its type is not wrapped in CompiledNotNullType.
        CompiledField compiledField1 = new CompiledField.Builder(decodeWithKeyFragmentUnion(""), StringScalarTypes.INSTANCE.type()).build();
        compiledFieldArray1[1] = compiledField1;
        // Gets the two-entry list1, the string field plus the fragment, as its sub-selections.
        CompiledField compiledField2 = new CompiledField.Builder(decodeWithKeyFragmentUnion(""), new CompiledNotNullType(ResultCompositeType.INSTANCE.type())).selections(list1).build();
        compiledFieldArray1[2] = compiledField2;
        selections = CollectionsKt.listOf(compiledFieldArray1);
    }
}
