/*
 * Assembles two top-level fields at class initialization and stores them in fields: one on a
 * parent interface type and one on a root object type. The first selects a non-null string plus an
 * inline fragment that reuses LeaderboardSession.selections. The second selects an aliased field
 * whose argument comes from a variable and whose sub-selection pairs a non-null string with a
 * fragment reusing ItemSelections.itemSelections. Reading those shared lists initializes their
 * classes before this one finishes.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.AliasedObjectType;
import app.graphql.input.ParentInterfaceType;
import app.graphql.input.RootObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class SearchSelections {
    public static final List fields;

    static {
        // The fragment's possible types mix StringTable.lookup results with inline strings; its
        // selections come from LeaderboardSession.selections.
        CompiledSelection[] rootFields = {
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[]{
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""), decodeString(""), decodeString(StringTable.lookup(4526)), decodeString(StringTable.lookup(4527)), decodeString(StringTable.lookup(4528)),
                        decodeString(""), decodeString("")
                })).selections(LeaderboardSession.selections).build()
        };
        List<CompiledSelection> list = CollectionsKt.listOf(rootFields);

        // A fragment with exactly one possible type, drawing its fields from
        // ItemSelections.itemSelections.
        CompiledSelection[] fragmentSelections = {
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ItemSelections.itemSelections).build()
        };
        List<CompiledSelection> list2 = CollectionsKt.listOf(fragmentSelections);

        // The builder is left unbuilt and given an alias; FieldArgumentLists.withArgument receives
        // it with the variable argument and list2, and its returned list becomes the root field's
        // sub-selection.
        CompiledField.Builder searchListBuilder = new CompiledField.Builder(decodeString(StringTable.lookup(4529)), AliasedObjectType.Companion.getType())
                .alias(decodeString(""));
        List searchList = FieldArgumentLists.withArgument(new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false), searchListBuilder, list2);

        CompiledField[] searchFields = {
                new CompiledField.Builder(decodeString(""), ParentInterfaceType.Companion.getType()).selections(list).build(),
                new CompiledField.Builder(decodeString(""), RootObjectType.Companion.getType()).selections(searchList).build()
        };
        // Order is fixed: the interface-typed field first, then the root object field.
        fields = CollectionsKt.listOf(searchFields);
    }

    /**
     * No initializer, so the table built by the calls in the static block above is kept after that
     * block ends.
     */
    public static char[] decodeTable;

    // Reverses the per-class XOR string obfuscation.
    public static String decodeString(String encoded) {
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            int value = 3;
            for (int seed = 0; seed < decodeTable.length; seed++) {
                // Worked values: seed 0 gives (3 + 3 + 35) % 63 = 41, then seed 1 gives (41 + 40 +
                // 35) % 63 = 53.
                value = (value + (value ^ seed) + 35) % 63;
                decodeTable[seed] = (char) value;
            }
        }
        char[] result = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // result starts zeroed, so += assigns each XORed character; index i of the input
            // always pairs with table entry i.
            result[i] += (char) (chars[i] ^ decodeTable[i]);
        }
        return new String(result);
    }
}
