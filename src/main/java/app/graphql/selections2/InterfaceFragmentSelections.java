/*
 * Builds, once at class load, the compiled Apollo selection tree for one field of ResultUnionType
 * and stores it in interfaceSelections. The static block works from the inside out. Each level
 * pairs a non-null string field with one or two type-conditioned fragments, and each finished list
 * becomes the child selection of the field above it. Every field name, type name and argument name
 * passes through decode, which needs the key table that its first call fills.
 */
package app.graphql.selections2;

import app.graphql.selections.FieldArgumentLists;
import app.graphql.selections.FieldSelectionBuilder;
import app.graphql.selections.FragmentSelections4;
import app.graphql.selections.InterfaceSelections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.ObjectTypeHolder;
import app.graphql.input.ResultUnionType;
import app.graphql.input.StringScalarCompanion;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.InterfaceFieldType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class InterfaceFragmentSelections {
    /**
     * Filled by the first decode call. It has no initializer, so it is still null when the static
     * block calls decode, and it gets filled at that point.
     */
    public static char[] interfaceKeyTable;
    public static final List<CompiledSelection> interfaceSelections;
    // Reverses the XOR encoding of this class's string constants.
    public static String decode(String s) {
        if (interfaceKeyTable == null) {
            interfaceKeyTable = new char[Short.MAX_VALUE];
            int init = 3;
            // Each entry is the previous value XORed with its index, added to that value plus 119,
            // then reduced modulo 63. The sum is never negative, so every entry lies in 0..62.
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                init = ((init ^ i) + init + 119) % 63;
                interfaceKeyTable[i] = (char) init;
            }
        }
        final char[] buf = new char[s.length()];
        final char[] input = s.toCharArray();
        for (int j = 0; j < s.length(); j++) {
            // Input position j is XORed with table entry j, so the same character at two positions
            // gives different results. buf starts at zero, so += simply stores the value.
            buf[j] += (char) (input[j] ^ interfaceKeyTable[j]);
        }
        return new String(buf);
    }
    static {
        StringScalarCompanion stringType = StringScalarTypes.Companion;
        CompiledSelection[] interfaceInner = new CompiledSelection[2];
        interfaceInner[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        // The fragment under the string field lists eight possible type names and uses the shared
        // InterfaceSelections.selections list as its body.
        List possibleTypes = CollectionsKt.listOf(new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(StringTable.lookup(4596)), decode(""), decode("")});
        interfaceInner[1] = (new CompiledFragment.Builder(decode(""), possibleTypes)).selections(InterfaceSelections.selections).build();
        List interfaceFields = CollectionsKt.listOf(interfaceInner);
        // The InterfaceFieldType field takes the string-field-plus-fragment pair as its children.
        // Its builder and that list are handed to FieldSelectionBuilder.build.
        List interfaceFragment = FieldSelectionBuilder.build(new CompiledField.Builder(decode(StringTable.lookup(4899)), InterfaceFieldType.Companion.getType()), interfaceFields);
        CompiledSelection[] objectInner = new CompiledSelection[2];
        objectInner[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        objectInner[1] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(FragmentSelections4.selections).build();
        List objectFields = CollectionsKt.listOf(objectInner);
        // This builds the same shape as interfaceFragment, but for an ObjectTypeHolder field whose
        // fragment body is FragmentSelections4.selections.
        List orphanFragment = FieldSelectionBuilder.build(new CompiledField.Builder(decode(""), ObjectTypeHolder.Companion.getType()), objectFields);
        // The top level holds a string field and then two fragments wrapping interfaceFragment and
        // orphanFragment. Both lists must exist before this step.
        CompiledSelection[] resultInner = new CompiledSelection[3];
        resultInner[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        resultInner[1] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(interfaceFragment).build();
        resultInner[2] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(orphanFragment).build();
        List resultFields = CollectionsKt.listOf(resultInner);
        CompiledField.Builder resultField = new CompiledField.Builder(decode(""), ResultUnionType.Companion.getType());
        // One looked-up key supplies both the argument name and the variable name, so the argument
        // is bound to the operation variable of the same name. The false is CompiledArgument's key
        // flag.
        String argumentKey = StringTable.lookup(4900);
        CompiledVariable argumentVar = new CompiledVariable(decode(argumentKey));
        CompiledArgument argument = new CompiledArgument(decode(argumentKey), argumentVar, false);
        interfaceSelections = FieldArgumentLists.withArgument(argument, resultField, resultFields);
    }
}
