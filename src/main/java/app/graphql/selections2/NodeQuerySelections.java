/*
 * Builds, at class load, the compiled selection for a non-null list of non-null ListObjectType
 * entries and stores it in nodeSelections. Each entry selects a non-null string field and a
 * fragment over three possible type names. That fragment's body is PageSelections.pageSelections.
 * The list field carries one argument bound to a variable, and FieldArgumentLists.withArgument
 * joins the argument, field and selections.
 */
package app.graphql.selections2;

import app.graphql.selections.FieldArgumentLists;
import app.graphql.selections.PageSelections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.ListObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class NodeQuerySelections {
    public static char[] nodeKeyTable;
    public static final List<CompiledSelection> nodeSelections;


    // Reverses the XOR encoding of this class's string constants.
    public static String decode(String s) {
        // The table is filled lazily with the seed 3 and the constant 75. The modulo keeps every
        // entry in 0..62.
        if (nodeKeyTable == null) {
            nodeKeyTable = new char[Short.MAX_VALUE];
            int nodeKeyInit = 3;
            for(int ni = 0; ni < Short.MAX_VALUE; ++ni) {
                nodeKeyInit = ((nodeKeyInit ^ ni) + nodeKeyInit + 75) % 63;
                nodeKeyTable[ni] = (char)nodeKeyInit;
            }
        }
        char[] decoded = new char[s.length()];
        char[] input = s.toCharArray();

        for(int i = 0; i < s.length(); ++i) {
            // Each character is XORed with the table entry at the same index.
            decoded[i] += (char)(input[i] ^ nodeKeyTable[i]);
        }

        return new String(decoded);
    }

    static {
        CompiledSelection[] sel = new CompiledSelection[2];
        sel[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(StringScalarTypes.Companion.getType()))).build();
        List possibleTypes = CollectionsKt.listOf(new String[]{decode(""), decode(""), decode("")});
        // The fragment's body is the shared PageSelections list, so that class is loaded during
        // this static block.
        sel[1] = (new CompiledFragment.Builder(decode(""), possibleTypes)).selections(PageSelections.pageSelections).build();
        List inlineSelections = CollectionsKt.listOf(sel);
        // The outer list is non-null, and so is each ListObjectType element.
        CompiledField.Builder nodeField = new CompiledField.Builder(decode(""), new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ListObjectType.Companion.getType()))));
        // The argument name comes from the looked-up string, while the variable name is decoded
        // from its own inline string. The two names are not drawn from one shared key.
        CompiledArgument nodeArg = new CompiledArgument(decode(StringTable.lookup(4886)), new CompiledVariable(decode("")), false);
        nodeSelections = FieldArgumentLists.withArgument(nodeArg, nodeField, inlineSelections);
    }
}
