/*
 * Declares, at class load, the Apollo compiled selection tree for two root fields. The first is an
 * object field of the ObjectTypeHolderC type; the second is a list of non-null
 * NotNullListElementType items. Names come from decodeStringB, which uses the same XOR scheme as
 * the sibling classes but adds 12 in its key recurrence. One name is first looked up in
 * StringTable at index 4898. Leaf lists precede the lists that nest them, because static
 * initializers run top to bottom.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.CustomScalarTypeG2;
import app.graphql.input.InterfaceFieldType;
import app.graphql.input.NestedObjectType;
import app.graphql.input.NotNullListElementType;
import app.graphql.input.ObjectTypeHolderC;
import app.graphql.input.RepeatedObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class MainSelections {
    /**
     * Null until the first decodeStringB call fills all 32767 entries; later calls reuse it.
     */
    public static char[] xorKeyTableB;

    // Decodes an obfuscated string with a generated XOR key table.
    public static String decodeStringB(String input) {
        if (xorKeyTableB == null) {
            xorKeyTableB = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // Differs from the sibling decoders only in the added 12, so this table differs
                // from theirs and their inputs cannot be swapped between decode methods.
                state = (state + (state ^ i) + 12) % 63;
                xorKeyTableB[i] = (char) state;
            }
        }

        // The output has the input's length. An input over 32767 characters would run past the key
        // table and throw.
        final char[] outputChars = new char[input.length()];

        final char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            outputChars[i] += (char) (xorKeyTableB[i] ^ chars[i]);
        }

        return new String(outputChars);
    }

    /**
     * A non-null string, then a non-null custom scalar. The first name is fetched from StringTable
     * entry 4898 before decoding. The list is the body of the NestedObjectType field in
     * detailFields.
     */
    private static final List<CompiledField> idFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(StringTable.get(4898)), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringB(""), new CompiledNotNullType(CustomScalarTypeG2.Companion.getType())).build()
    );

    /**
     * Two nullable custom-scalar fields and one nullable string field. secondRangeFields has the
     * same shape, but it is a separate list attached to the other RepeatedObjectType field.
     */
    private static final List<CompiledField> firstRangeFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(""), CustomScalarTypeG2.Companion.getType()).build(),
            new CompiledField.Builder(decodeStringB(""), CustomScalarTypeG2.Companion.getType()).build(),
            new CompiledField.Builder(decodeStringB(""), StringScalarTypes.Companion.getType()).build()
    );

    private static final List<CompiledField> secondRangeFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(""), CustomScalarTypeG2.Companion.getType()).build(),
            new CompiledField.Builder(decodeStringB(""), CustomScalarTypeG2.Companion.getType()).build(),
            new CompiledField.Builder(decodeStringB(""), StringScalarTypes.Companion.getType()).build()
    );

    /**
     * A non-null string leaf plus three object fields that nest idFields, firstRangeFields and
     * secondRangeFields. This is the body of the first root field.
     */
    private static final List<CompiledField> detailFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringB(""), NestedObjectType.Companion.getType()).selections(idFields).build(),
            new CompiledField.Builder(decodeStringB(""), RepeatedObjectType.Companion.getType()).selections(firstRangeFields).build(),
            new CompiledField.Builder(decodeStringB(""), RepeatedObjectType.Companion.getType()).selections(secondRangeFields).build()
    );

    private static final List<CompiledField> interfaceFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(""), StringScalarTypes.Companion.getType()).build()
    );

    /**
     * The body of each list item: a nullable string, a non-null string, and an InterfaceFieldType
     * field holding interfaceFields.
     */
    private static final List<CompiledField> itemFields = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(""), StringScalarTypes.Companion.getType()).build(),
            new CompiledField.Builder(decodeStringB(""), new CompiledNotNullType(StringScalarTypes.Companion.getType())).build(),
            new CompiledField.Builder(decodeStringB(""), InterfaceFieldType.Companion.getType()).selections(interfaceFields).build()
    );

    /**
     * In the second field, CompiledNotNullType sits inside CompiledListType. The list itself may
     * therefore be null, but none of its items may be.
     */
    public static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder(decodeStringB(""), ObjectTypeHolderC.Companion.getType()).selections(detailFields).build(),
            new CompiledField.Builder(decodeStringB(""), new CompiledListType(new CompiledNotNullType(NotNullListElementType.Companion.getType()))).selections(itemFields).build()
    );

}
