/*
 * Builds the Apollo compiled selections for one non-null field of the NotNullUnionType type that
 * takes one variable argument. decodeStringC applies the shared XOR scheme with 14 added in its
 * key recurrence. The public list is assembled by ArgumentBuilderC.build from three inputs: the
 * argument, the unfinished field builder and fragmentSelections. Its exact shape therefore rests
 * on that helper. Lists are declared leaf-first to match static initialization order.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.CustomScalarTypeG2;
import app.graphql.input.NotNullUnionType;
import app.graphql.input.StringScalarTypes;
import app.graphql.selections.ArgumentBuilderC;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class RootSelections {
    /**
     * Built on the first decodeStringC call and kept for all later ones.
     */
    public static char[] xorKeyTableC;

    // Decodes an obfuscated string with a generated XOR key table.
    public static String decodeStringC(String input) {
        if (xorKeyTableC == null) {
            xorKeyTableC = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                state = (state + (state ^ i) + 14) % 63;
                xorKeyTableC[i] = (char) state;
            }
        }

        // An input longer than the 32767-entry table would throw ArrayIndexOutOfBoundsException in
        // the loop below.
        final char[] outputChars = new char[input.length()];

        final char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            outputChars[i] += (char) (xorKeyTableC[i] ^ chars[i]);
        }

        return new String(outputChars);
    }

    /**
     * A non-null string and a non-null custom scalar; this list is the body of the first fragment
     * in fragmentSelections.
     */
    private static final List<CompiledField> scalarFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringC(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringC(""), new CompiledNotNullType(CustomScalarTypeG2.Companion.getType())).build()
    );

    // Encoded name shared by the two single-field fragments below.
    private static final String sharedFieldName = StringTable.get(4897);

    /**
     * firstIdFields and secondIdFields are built the same way from sharedFieldName, but they are
     * distinct lists, each serving a different fragment.
     */
    private static final List<CompiledField> firstIdFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringC(sharedFieldName), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build()
    );

    private static final List<CompiledField> secondIdFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringC(sharedFieldName), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build()
    );

    /**
     * A non-null string field, then three fragments that each name one possible type. Their bodies
     * are scalarFields, firstIdFields and secondIdFields, in that order.
     */
    private static final List<CompiledSelection> fragmentSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringC(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringC(""), CollectionsKt.listOf(decodeStringC(""))).selections(scalarFields).build(),
            new CompiledFragment.Builder(decodeStringC(""), CollectionsKt.listOf(decodeStringC(""))).selections(firstIdFields).build(),
            new CompiledFragment.Builder(decodeStringC(""), CollectionsKt.listOf(decodeStringC(""))).selections(secondIdFields).build()
    );

    /**
     * The argument refers to an operation variable rather than a literal and is passed with false
     * as its key flag.
     */
    public static final List<CompiledSelection> selections = ArgumentBuilderC.build(
            new CompiledArgument(decodeStringC(""), new CompiledVariable(decodeStringC("")), false),
            new CompiledField.Builder(decodeStringC(""), new CompiledNotNullType(NotNullUnionType.Companion.getType())),
            fragmentSelections
    );

}
