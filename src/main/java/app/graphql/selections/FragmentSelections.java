/*
 * Builds, once at class initialization, a compiled Apollo selection for a field of an interface
 * type and stores it in selections. The inner list holds a non-null string field followed by an
 * inline fragment whose sub-selections come from UnionMemberSelections.selections, so reading that
 * field initializes that class first. AgentContract.withSelections then combines the outer field
 * builder with the inner list. Every string goes through this class's own decodeString.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.InterfaceTypeHolder;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections {
    public static final List selections;

    static {
        // CompiledFragment.Builder takes a type condition and a list of possible types; the
        // fragment's selections apply only when the runtime type is among those listed.
        CompiledSelection[] rootFields = {
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(new String[]{
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""),
                        decodeString("")
                })).selections(UnionMemberSelections.selections).build()
        };
        // Fixes the order of the interface field's sub-selection: the scalar field comes first,
        // then the fragment.
        List<CompiledSelection> list = CollectionsKt.listOf(rootFields);
        selections = AgentContract.withSelections(new CompiledField.Builder(decodeString(""), InterfaceTypeHolder.Companion.getType()), list);
    }

    /**
     * Declared without an initializer so that the table built during the static block above
     * survives; static initializers run in textual order.
     */
    public static char[] decodeTable;

    // Reverses the per-class XOR string obfuscation.
    public static String decodeString(String encoded) {
        if (decodeTable == null) {
            // Filled lazily on the first call and shared by all later calls; an input longer than
            // its 32767 entries would index past the end.
            decodeTable = new char[Short.MAX_VALUE];
            int value = 3;
            for (int seed = 0; seed < decodeTable.length; seed++) {
                // The added constant differs from the one in the other selection classes, so the
                // tables differ; for example, seed 0 gives (3 + 3 + 82) % 63 = 25, then seed 1
                // gives (25 + 24 + 82) % 63 = 5.
                value = (value + (value ^ seed) + 82) % 63;
                decodeTable[seed] = (char) value;
            }
        }
        char[] result = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // result starts zeroed, so += here is the same as assignment; each character is XORed
            // with the table entry at its own index.
            result[i] += (char) (chars[i] ^ decodeTable[i]);
        }
        return new String(result);
    }
}
