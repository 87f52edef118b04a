/*
 * Declares, at class initialization, a selection for a detail object field. It holds a flat run of
 * ID and string scalar fields plus one list-typed field whose items select two scalars from list.
 * The inner list is created first because the list field attaches it, and
 * AgentContract.withSelections turns the outer builder and list1 into rootFields. Every name
 * passes through this class's decodeString.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;

import app.graphql.input.DetailObjectType;
import app.graphql.input.IdScalarTypes;
import app.graphql.input.ListItemObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ObjectFieldSelections {
    public static final List rootFields;

    static {
        // Item-level selection; neither field is wrapped in CompiledNotNullType, so both are
        // nullable here.
        CompiledField[] fields = {
                new CompiledField.Builder(decodeString(StringTable.lookup(4530)), IdScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4531)), StringScalarTypes.Companion.getType()).build()
        };
        List<CompiledField> list = CollectionsKt.listOf(fields);
        // Only one entry has sub-selections: CompiledListType marks that field as returning a
        // list, and its selections, list, apply to each element.
        CompiledField[] fields2 = {
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), IdScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4532)), IdScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), IdScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4533)), new CompiledListType(ListItemObjectType.Companion.getType()))
                        .selections(list)
                        .build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build()
        };
        List<CompiledField> list1 = CollectionsKt.listOf(fields2);
        rootFields = AgentContract.withSelections(new CompiledField.Builder(decodeString(""), DetailObjectType.Companion.getType()), list1);
    }

    /**
     * Left without an initializer so that the table built by the static block's calls is not
     * overwritten after that block runs.
     */
    public static char[] decodeTable;

    // Reverses the per-class XOR string obfuscation.
    public static String decodeString(String encoded) {
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            int value = 3;
            for (int seed = 0; seed < decodeTable.length; seed++) {
                // Worked values: seed 0 gives (3 + 3 + 102) % 63 = 45, then seed 1 gives (45 + 44
                // + 102) % 63 = 2; every entry stays in 0..62.
                value = (value + (value ^ seed) + 102) % 63;
                decodeTable[seed] = (char) value;
            }
        }
        char[] result = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Zeroed result plus += equals assignment; input beyond the table length of 32767
            // would run past its end.
            result[i] += (char) (chars[i] ^ decodeTable[i]);
        }
        return new String(result);
    }
}
