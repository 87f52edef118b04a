/*
 * Builds, once at class initialization, a one-field GraphQL selection tree with the same shape as
 * QueryArgumentSelections and stores it in selections. The field is of QueryObjectType with three
 * variable-bound arguments, and its sub-selections are a non-null string field and a fragment
 * reusing AgentInfo.selections. Names are passed through decodeWithKeyVariableArgs, whose
 * per-position XOR key table uses its own constant and is generated on first use.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.QueryObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class VariableArgumentSelections {
    /**
     * Shared by every decode call; null until the first call fills 32767 entries.
     */
    public static char[] keyTableVariableArgs;
    /**
     * Assigned once; holds exactly one CompiledField.
     */
    public static final List selections;


    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String decodeWithKeyVariableArgs(String target) {
        int keyNumber = 0;
        if (keyTableVariableArgs== null) {
            keyTableVariableArgs = new char[32767];
            int state = 3;
            for (int index = 0; index < 32767; index++) {
                // Constant 42 here, so for index 0 the entry is (3 + 3 + 42) % 63 = 48. Entries
                // stay in 0..62.
                state = (state + (state ^ index) + 42) % 63;
                keyTableVariableArgs[index] = (char) state;
            }
        }
        char[] returnValue = new char[target.length()];
        char[] keyChars = target.toCharArray();
        while (keyNumber < target.length()) {
            // The zeroed result array makes += a plain store of the XOR. The method reverses
            // itself, and input longer than 32767 characters would overrun the table.
            returnValue[keyNumber] += (char) (keyChars[keyNumber] ^ keyTableVariableArgs[keyNumber]);
            keyNumber += 1;
        }
        return new String(returnValue);
    }


    static {
        CompiledSelection[] compiledSelectionArray = new CompiledSelection[2];
        CompiledNotNullType compiledNotNullType0 = new CompiledNotNullType(StringScalarTypes.INSTANCE.type());
        String decodeKey0 = decodeWithKeyVariableArgs("");
        compiledSelectionArray[0] = new CompiledField.Builder(decodeKey0, compiledNotNullType0).build();
        // Possible type names for the fragment whose type condition is decoded on the next line.
        List list0 = CollectionsKt.listOf(decodeWithKeyVariableArgs(""));
        String decodeKey1 = decodeWithKeyVariableArgs("");
        // Reading AgentInfo.selections starts that class's static initialization before its list
        // is nested here.
        compiledSelectionArray[1] = new CompiledFragment.Builder(decodeKey1, list0).selections(AgentInfo.selections).build();
        List list1 = CollectionsKt.listOf(compiledSelectionArray);
        CompiledField.Builder builder = new CompiledField.Builder(decodeWithKeyVariableArgs(""), QueryObjectType.INSTANCE.type());
        // Each argument's value is a CompiledVariable resolved from the operation's variables. The
        // false flag keeps each argument out of the cache key.
        CompiledArgument[] compiledArgumentArray = new CompiledArgument[3];
        CompiledVariable compiledVariable0 = new CompiledVariable(decodeWithKeyVariableArgs(""));
        compiledArgumentArray[0] = new CompiledArgument(decodeWithKeyVariableArgs(""), compiledVariable0, false);
        CompiledVariable compiledVariable1 = new CompiledVariable(decodeWithKeyVariableArgs(StringTable.getString(4604)));
        // Both the argument name and its variable name come from StringTable entries; the other
        // two arguments use literals.
        compiledArgumentArray[1] = new CompiledArgument(decodeWithKeyVariableArgs(StringTable.getString(4605)), compiledVariable1, false);
        CompiledVariable compiledVariable2 = new CompiledVariable(decodeWithKeyVariableArgs(""));
        compiledArgumentArray[2] = new CompiledArgument(decodeWithKeyVariableArgs(""), compiledVariable2, false);
        // The arguments and sub-selections go onto one builder, and the built field is wrapped in
        // a single-element list.
        selections = CollectionsKt.listOf(builder.arguments(CollectionsKt.listOf(compiledArgumentArray)).selections(list1).build());
    }
}
