/*
 * Builds a fixed tree of Apollo compiled selections once, when the class is initialized, and
 * publishes it as fields. Inner selection lists are created first and then attached to the parent
 * fields that select them. resource1 becomes the sub-selection of the image-typed field, while
 * list2 and list3 feed two aliased fields that take a variable argument. Every name, alias and
 * argument string passes through decodeString, which XORs it with a lazily built table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.AliasedObjectType;
import app.graphql.input.IdScalarTypes;
import app.graphql.input.ImageObjectType;
import app.graphql.input.NodeInterfaceType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.StringTable;

public abstract class FieldSelections {
    public static final List fields;

    static {
        // Leaf fields of the node-typed selection; both are wrapped in CompiledNotNullType, so the
        // schema marks them non-null.
        CompiledField[] selection = {
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IdScalarTypes.Companion.getType())).build()
        };
        List<CompiledField> list = CollectionsKt.listOf(selection);
        // Must run before selections2 is built, because the image field below attaches resource1
        // as its sub-selection; the result of AgentContract.withSelections is used as it is
        // returned.
        List resource1 = AgentContract.withSelections(new CompiledField.Builder(decodeString(""), NodeInterfaceType.Companion.getType()), list);

        CompiledField[] prefix = {
                new CompiledField.Builder(decodeString(StringTable.lookup(4534)), StringScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build()
        };
        List<CompiledField> list2 = CollectionsKt.listOf(prefix);
        // Built by the same code as prefix, but kept as a separate list so that each aliased field
        // below gets its own selection list.
        CompiledField[] prefix2 = {
                new CompiledField.Builder(decodeString(StringTable.lookup(4534)), StringScalarTypes.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.Companion.getType()).build()
        };
        List<CompiledField> list3 = CollectionsKt.listOf(prefix2);
        // Top-level selection in this order: a non-null ID, the image field whose argument is a
        // literal object made with MapsKt.mapOf, and two fields built from the same name lookup
        // under separate aliases, whose argument value comes from an operation variable at
        // execution time.
        CompiledField[] selections2 = {
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(IdScalarTypes.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), ImageObjectType.Companion.getType())
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""), MapsKt.mapOf(
                                TuplesKt.to(decodeString(StringTable.lookup(4535)), decodeString(""))
                        ), false)))
                        .selections(resource1)
                        .build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4536)), AliasedObjectType.Companion.getType())
                        .alias(decodeString(""))
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false)))
                        .selections(list2)
                        .build(),
                new CompiledField.Builder(decodeString(StringTable.lookup(4536)), AliasedObjectType.Companion.getType())
                        .alias(decodeString(""))
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false)))
                        .selections(list3)
                        .build()
        };
        // Exposed as a raw List holding the four top-level fields in the order declared above.
        fields = CollectionsKt.listOf(selections2);
    }

    /**
     * Has no initializer, so the table filled by the decodeString calls in the static block above
     * is kept; static initializers run in textual order, and an assignment here would run after
     * that block.
     */
    public static char[] decodeTable;

    // Reverses the per-class XOR string obfuscation.
    public static String decodeString(String encoded) {
        // Built on first use and reused by every later call; its length of Short.MAX_VALUE (32767)
        // bounds the longest input that can be processed.
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            int value = 3;
            for (int seed = 0; seed < decodeTable.length; seed++) {
                // Each entry depends on the previous entry and the index and stays in 0..62; for
                // example, seed 0 gives (3 + 3 + 111) % 63 = 54, then seed 1 gives (54 + 55 + 111)
                // % 63 = 31.
                value = (value + (value ^ seed) + 111) % 63;
                decodeTable[seed] = (char) value;
            }
        }
        char[] result = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // result starts zeroed, so += acts as plain assignment; character i is XORed with
            // table entry i, so the same input always yields the same output.
            result[i] += (char) (chars[i] ^ decodeTable[i]);
        }
        return new String(result);
    }
}
