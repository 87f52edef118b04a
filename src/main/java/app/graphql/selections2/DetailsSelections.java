/*
 * Builds, at class load, a fixed tree of Apollo compiled selections for one root field whose type
 * comes from UnionFieldType and which takes one variable argument. Every field name, type
 * condition and possible-type name passes through decodeStringA. That method XORs its input
 * against a key table it fills once, on first use. The static lists are nested bottom-up: scalar
 * lists feed object fields, those feed fragments, and the fragments feed the single root field
 * published as selections. Static initializers run in textual order, so each list must be declared
 * after the lists it embeds. Three near-identical node branches each pair a non-null string field
 * with an ObjectTypeHolderB field, and that field's fragment reuses
 * FragmentSelections4.selections.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.ObjectFieldType;
import app.graphql.input.ObjectTypeHolderB;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.UnionFieldType;
import app.graphql.selections.FieldSelectionBuilder;
import app.graphql.selections.FragmentSelections4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DetailsSelections {
    /**
     * Starts above the threshold tested inside decodeStringA. It is declared before the selection
     * lists, so it already holds this value when their initializers call the decoder.
     */
    public static int decodeCounterA = 5863;

    /**
     * Stays null until the first decodeStringA call fills all 32767 entries, and every later call
     * reuses it.
     */
    public static char[] xorKeyTableA;

    // Decodes an obfuscated string with a generated XOR key table.
    public static String decodeStringA(String input) {
        if (xorKeyTableA == null) {
            xorKeyTableA = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // The sum is never negative and is reduced modulo 63, so each key entry lies in
                // 0..62. The table depends only on seed 3 and the added 67, so a given input
                // always decodes the same way.
                state = (state + (state ^ i) + 67) % 63;
                xorKeyTableA[i] = (char) state;
            }
        }

        // The output has the input's length. An input longer than 32767 characters would index
        // past the key table and throw ArrayIndexOutOfBoundsException.
        final char[] outputChars = new char[input.length()];

        final char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            // Character i is XORed with key entry i. The += acts as plain assignment because the
            // new array starts zeroed. XOR is its own inverse, so applying the same step twice
            // returns the original text.
            outputChars[i] += (char) (xorKeyTableA[i] ^ chars[i]);
            // Only taken if decodeCounterA was lowered from outside; every path then loops forever.
            if (decodeCounterA <= 5862) {
                while (true) {
                    final int counter = decodeCounterA;
                    switch (counter + 65) {
                        case 95:
                            break;
                        case 120:
                            decodeCounterA = (counter >> 97) * 24 >> 80;
                            break;
                        case 169:
                            decodeCounterA = counter * 9222;
                            break;
                        default:
                            continue;
                    }
                    while (true) {
                        decodeCounterA = ((decodeCounterA ^ 5302) + counter) * 107;
                    }
                }
            }
        }

        return new String(outputChars);
    }

    /**
     * A non-null string field, then a nullable one. This list serves only as the subselection
     * handed to FieldSelectionBuilder.build for objectFields.
     */
    private static final List<CompiledField> scalarFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringA(""), StringScalarTypes.Companion.getType()).build()
    );

    /**
     * Takes the unfinished ObjectFieldType field builder together with scalarFields. The returned
     * list becomes the body of the first fragment in unionSelections.
     */
    private static final List objectFields = FieldSelectionBuilder.build(
            new CompiledField.Builder(decodeStringA(""), ObjectFieldType.Companion.getType()),
            scalarFields
    );

    /**
     * Pairs a non-null string field with a fragment of one possible type whose body is the shared
     * FragmentSelections4.selections list; the second and third node lists repeat this shape.
     */
    private static final List<CompiledSelection> firstNodeSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(FragmentSelections4.selections).build()
    );

    /**
     * The ObjectTypeHolderB field nests firstNodeSelections, which is why that list is declared
     * just above.
     */
    private static final List<CompiledField> firstNodeFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringA(""), ObjectTypeHolderB.Companion.getType()).selections(firstNodeSelections).build()
    );

    private static final List<CompiledSelection> secondNodeSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(FragmentSelections4.selections).build()
    );

    private static final List<CompiledField> secondNodeFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringA(""), ObjectTypeHolderB.Companion.getType()).selections(secondNodeSelections).build()
    );

    private static final List<CompiledSelection> thirdNodeSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(FragmentSelections4.selections).build()
    );

    private static final List<CompiledField> thirdNodeFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringA(""), ObjectTypeHolderB.Companion.getType()).selections(thirdNodeSelections).build()
    );

    /**
     * Holds five entries: a non-null string field, then four fragments of one possible type each.
     * Their bodies are objectFields, firstNodeFields, secondNodeFields and thirdNodeFields, in
     * that order.
     */
    private static final List<CompiledSelection> unionSelections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(objectFields).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(firstNodeFields).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(secondNodeFields).build(),
            new CompiledFragment.Builder(decodeStringA(""), CollectionsKt.listOf(decodeStringA(""))).selections(thirdNodeFields).build()
    );

    /**
     * The only public list in the class. Its single field has one argument bound to an operation
     * variable, passed with false as the key flag, and unionSelections as its body.
     */
    public static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringA(""), UnionFieldType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument(decodeStringA(""), new CompiledVariable(decodeStringA("")), false))).selections(unionSelections).build()
    );
}
