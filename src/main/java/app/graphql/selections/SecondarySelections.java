/*
 * Builds, once at class load, a four-field Apollo selection list: two non-null ints, a non-null
 * float and a non-null link object. decodeTypeName decodes each name by XOR against a key table
 * computed on its first call. The link object's selections pair a string field with an inline
 * fragment drawing on ObjectFieldSelections2.selections.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.FloatScalarHolder;
import app.graphql.input.IntScalarType;
import app.graphql.input.LinkObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class SecondarySelections {
    /**
     * Per-class key table, null until the first decode.
     */
    public static char[] cipherTable;

    // Builds the XOR key table on first use, then decodes the given string with it.
    public static String decodeTypeName(String encoded) {
        if (cipherTable == null) {
            cipherTable = new char[32767];
            int accumulator = 3;
            for (int index = 0; index < 32767; index++) {
                // The +52 makes this table distinct from the sibling classes' tables. Entries stay
                // in 0..62 and are filled in order.
                accumulator = (accumulator + (accumulator ^ index) + 52) % 63;
                cipherTable[index] = (char) accumulator;
            }
        }
        // Zero-filled array plus XOR, so input length is bounded by the 32767-entry table.
        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < encoded.length(); index++) {
            decoded[index] = (char)(decoded[index] + (chars[index] ^ cipherTable[index]));
        }
        return new String(decoded);
    }

    public static final List selectionFields;

    static {
        CompiledSelection[] linkSelectionArray = new CompiledSelection[2];
        CompiledNotNullType stringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String stringName = decodeTypeName("");
        linkSelectionArray[0] = new CompiledField.Builder(stringName, stringType).build();
        // One key serves as both possible type and type condition, so the fragment applies exactly
        // to that type.
        String fragmentKey = StringTable.get(0x11df);
        List possibleTypes = CollectionsKt.listOf(decodeTypeName(fragmentKey));
        String fragmentName = decodeTypeName(fragmentKey);
        linkSelectionArray[1] = new CompiledFragment.Builder(fragmentName, possibleTypes).selections(ObjectFieldSelections2.selections).build();
        List linkSelections = CollectionsKt.listOf(linkSelectionArray);
        // Top-level fields. The link field reuses linkSelections, so it is built last.
        CompiledField[] fields = new CompiledField[4];
        CompiledNotNullType firstIntType = new CompiledNotNullType(IntScalarType.Companion.getType());
        String firstIntName = decodeTypeName("");
        fields[0] = new CompiledField.Builder(firstIntName, firstIntType).build();
        CompiledNotNullType secondIntType = new CompiledNotNullType(IntScalarType.Companion.getType());
        String secondIntName = decodeTypeName(StringTable.get(0x11e0));
        fields[1] = new CompiledField.Builder(secondIntName, secondIntType).build();
        CompiledNotNullType floatType = new CompiledNotNullType(FloatScalarHolder.Companion.getType());
        String floatName = decodeTypeName("");
        fields[2] = new CompiledField.Builder(floatName, floatType).build();
        CompiledNotNullType linkType = new CompiledNotNullType(LinkObjectType.Companion.getType());
        String linkName = decodeTypeName(StringTable.get(0x11e1));
        fields[3] = new CompiledField.Builder(linkName, linkType).selections(linkSelections).build();
        selectionFields = CollectionsKt.listOf(fields);
    }
}
