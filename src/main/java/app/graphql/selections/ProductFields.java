/*
 * Builds a three-field selection list once, at class initialization. The last field is a list of
 * items whose selection is one non-null string field plus an inline fragment. That fragment covers
 * seven possible type names and takes its selections from FindBlock.SELECTIONS. Names come from
 * decodeString, which builds the static key table on its first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;

import input.ItemObjectType;
import input.LinkedObjectType;
import input.StringScalarCompanion;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ProductFields {
    public static char[] key;
    public static final List SELECTIONS;

    static {
        StringScalarCompanion scalarType = StringScalarTypes.Companion;
        CustomScalarType type = scalarType.getType();
        String name = decodeString("");
        // This one-field list is nested under the linked object field at index 1 below.
        List nodeFields = CollectionsKt.listOf(new CompiledField.Builder(name, type).build());
        CompiledSelection[] selections = new CompiledSelection[2];
        CompiledNotNullType type1 = new CompiledNotNullType(scalarType.getType());
        String name1 = decodeString("");
        selections[0] = new CompiledField.Builder(name1, type1).build();
        // The fragment's possible-types list has seven entries. Its selections apply when the
        // item's runtime type name matches any of them.
        List typeNames = CollectionsKt.listOf(new String[]{decodeString(StringTable.getString(4524)), decodeString(""),
                decodeString(""), decodeString(""),
                decodeString(""), decodeString(""),
                decodeString("")});
        String name2 = decodeString("");
        // Reading FindBlock.SELECTIONS triggers that class's initialization if needed, so its list
        // exists before it is nested.
        selections[1] = new CompiledFragment.Builder(name2, typeNames).selections(FindBlock.SELECTIONS).build();
        // selectionList must be complete before the item list field at index 2 is built from it.
        List selectionList = CollectionsKt.listOf(selections);
        CompiledField[] fields = new CompiledField[3];
        CustomScalarType type2 = scalarType.getType();
        String name3 = decodeString("");
        fields[0] = new CompiledField.Builder(name3, type2).build();
        ObjectType type3 = LinkedObjectType.Companion.getType();
        String name4 = decodeString("");
        // The linked object field is nullable and selects only the single string field from
        // nodeFields.
        fields[1] = new CompiledField.Builder(name4, type3).selections(nodeFields).build();
        CompiledListType type4 = new CompiledListType(ItemObjectType.Companion.getType());
        String name5 = decodeString(StringTable.getString(4525));
        // CompiledListType makes this field a list, and each element is read with selectionList.
        fields[2] = new CompiledField.Builder(name5, type4).selections(selectionList).build();
        SELECTIONS = CollectionsKt.listOf(fields);
    }

    // XORs each char with a lazily generated key stream.
    public static String decodeString(String s) {
        char[] key = ProductFields.key;
        int index = 0;
        if (key == null) {
            // The key table is created lazily, once, with 32767 entries; strings longer than that
            // would throw when indexed.
            ProductFields.key = new char[32767];
            int value = 3;
            for (int position = 0; position < 32767; position++) {
                // The constant 96 makes this class's key stream differ from the siblings'. The
                // modulus keeps each entry in 0..62.
                value = (value + (value ^ position) + 96) % 63;
                ProductFields.key[position] = (char) value;
            }
        }
        char[] decoded = new char[s.length()];
        char[] source = s.toCharArray();
        for (; index < s.length(); index++) {
            // The output starts zeroed, so += stores the XOR; applying decodeString twice returns
            // the original string.
            decoded[index] += (char) (source[index] ^ ProductFields.key[index]);
        }
        return new String(decoded);
    }
}
