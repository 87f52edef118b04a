/*
 * Defines the Apollo compiled selections for one root field of the UnionFieldTypes type that takes
 * two variable arguments. Names pass through decodeStringD, the shared XOR scheme with 10 added in
 * its key recurrence. Two of the names are first fetched from StringTable. The result's entries
 * split into two fragments. One fragment's body comes from FieldSelectionBuilder.build over a
 * non-null TargetObjectType field and node selections that reuse NodeSelections2.nodeFields. The
 * other fragment holds a Boolean field with a constant argument, an interface field and a string.
 * Lists are declared leaf-first because static initializers run in order.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.BooleanFieldType;
import app.graphql.input.InterfaceFieldType;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.TargetObjectType;
import app.graphql.input.UnionFieldTypes;
import app.graphql.selections.FieldSelectionBuilder;
import app.graphql.selections.NodeSelections2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class SearchSelections {
    /**
     * Filled on the first decodeStringD call and reused afterwards.
     */
    public static char[] xorKeyTableD;

    // Decodes an obfuscated string with a generated XOR key table.
    public static String decodeStringD(String input) {
        if (xorKeyTableD == null) {
            xorKeyTableD = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                state = (state + (state ^ i) + 10) % 63;
                xorKeyTableD[i] = (char) state;
            }
        }

        // The output has the same length as the input. Beyond 32767 characters the key index would
        // overrun and throw.
        final char[] outputChars = new char[input.length()];

        final char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            outputChars[i] += (char) (xorKeyTableD[i] ^ chars[i]);
        }

        return new String(outputChars);
    }

    /**
     * A non-null string plus a fragment whose body is the NodeSelections2.nodeFields list defined
     * outside this class.
     */
    private static final List<CompiledSelection> nodeSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringD(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringD(""), CollectionsKt.listOf(decodeStringD(""))).selections(NodeSelections2.nodeFields).build()
    );

    private static final List objectFields = FieldSelectionBuilder.build(
            new CompiledField.Builder(decodeStringD(""), new CompiledNotNullType(TargetObjectType.Companion.getType())),
            nodeSelections
    );

    /**
     * One nullable string field whose name comes from StringTable entry 4895; it is used under the
     * interface field in flagFields.
     */
    private static final List<CompiledField> interfaceFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringD(StringTable.get(4895)), StringScalarTypes.Companion.getType()).build()
    );

    /**
     * The first field's argument is the literal Boolean.TRUE rather than a CompiledVariable. Its
     * value is therefore fixed here and not supplied through the operation's variables.
     */
    private static final List<CompiledField> flagFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringD(StringTable.get(4896)), new CompiledNotNullType(BooleanFieldType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument(decodeStringD(""), Boolean.TRUE, false))).build(),
            new CompiledField.Builder(decodeStringD(""), InterfaceFieldType.Companion.getType()).selections(interfaceFields).build(),
            new CompiledField.Builder(decodeStringD(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build()
    );

    /**
     * A non-null string field followed by two fragments, whose bodies are objectFields and
     * flagFields in that order.
     */
    private static final List<CompiledSelection> resultSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringD(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringD(""), CollectionsKt.listOf(decodeStringD(""))).selections(objectFields).build(),
            new CompiledFragment.Builder(decodeStringD(""), CollectionsKt.listOf(decodeStringD(""))).selections(flagFields).build()
    );

    /**
     * The root field carries two arguments, in the order listed. Each is tied to its own operation
     * variable and passed with false as its key flag.
     */
    public static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringD(""), UnionFieldTypes.Companion.getType()).arguments(CollectionsKt.listOf(
                    new CompiledArgument(decodeStringD(""), new CompiledVariable(decodeStringD("")), false),
                    new CompiledArgument(decodeStringD(""), new CompiledVariable(decodeStringD("")), false)
            )).selections(resultSelections).build()
    );
}
