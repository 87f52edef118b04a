/*
 * Builds, once at class load, an Apollo compiled selection set with a non-null page-info object
 * and a non-null list of non-null edges. Names come from decodeSelectionName, which XORs each
 * string against a lazily built key table. Both sub-objects draw their fields from inline
 * fragments backed by other classes' selection lists (ZenvaDexHelper and SecondarySelections).
 * FieldSelectionBuilder.build assembles the edge set from the node field builder.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.EdgeNodeObjectType;
import app.graphql.input.EdgeObjectType;
import app.graphql.input.PageInfoObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PrimarySelections {
    /**
     * Null until the first decode, then holds the 32767 key entries reused by later calls.
     */
    public static char[] cipherTable;

    // Builds the XOR key table on first use, then decodes the given string with it.
    public static String decodeSelectionName(String encodedName) {
        if (cipherTable == null) {
            cipherTable = new char[32767];
            int mod = 3;
            int index = 0;
            while (index < 32767) {
                // Recurrence with +37. As in the sibling classes, entries fall in 0..62 and are
                // filled strictly in index order.
                mod = (mod + (mod ^ index) + 37) % 63;
                cipherTable[index] = (char) mod;
                index++;
                // Never entered while seed keeps its initial value.
                if (seed <= 6897) {
                    while (true) {
                        int seedValue = seed;
                        int shifted = seedValue + 39;
                        if (shifted != 49) {
                            if (shifted == 175) {
                                while (true) {
                                    seed = (seed >> 198) * 102;
                                }
                            }
                            if (shifted == 325) {
                                while (true) {
                                    seed = seed * 103 >> 16;
                                }
                            }
                            if (shifted != 460) {
                                continue;
                            }
                        } else {
                            seed = seedValue >> 43;
                        }
                        seed = (seed ^ 0x135c) >> 19;
                    }
                }
            }
        }
        char[] encoded = new char[encodedName.length()];
        char[] raw = encodedName.toCharArray();
        // Position-wise XOR with the key table, so the input must not exceed 32767 chars.
        for (int index = 0; index < encodedName.length(); index++) {
            encoded[index] = (char)(encoded[index] + (raw[index] ^ cipherTable[index]));
        }
        return new String(encoded);
    }

    /**
     * Static initializers run in source order, so this assignment happens before the static block
     * below calls decodeSelectionName. The seed test inside the key loop therefore sees 6898.
     */
    public static int seed = 6898;

    public static final List selectionFields;

    static {
        // First fragment set: a non-null string plus an inline fragment on one possible type,
        // using ZenvaDexHelper.selectionFields. It becomes the page-info object's sub-selections.
        CompiledSelection[] firstSelectionArray = new CompiledSelection[2];
        CompiledNotNullType firstType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String firstName = decodeSelectionName("");
        firstSelectionArray[0] = new CompiledField.Builder(firstName, firstType).build();
        List firstPossibleTypes = CollectionsKt.listOf(decodeSelectionName(""));
        String firstFragmentName = decodeSelectionName("");
        firstSelectionArray[1] = new CompiledFragment.Builder(firstFragmentName, firstPossibleTypes).selections(ZenvaDexHelper.selectionFields).build();
        List pageInfoSelections = CollectionsKt.listOf(firstSelectionArray);
        // Second fragment set, for edge nodes, using SecondarySelections.selectionFields. Reading
        // it forces that class's static block to finish first.
        CompiledSelection[] secondSelectionArray = new CompiledSelection[2];
        CompiledNotNullType secondType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String secondName = decodeSelectionName("");
        secondSelectionArray[0] = new CompiledField.Builder(secondName, secondType).build();
        List secondPossibleTypes = CollectionsKt.listOf(decodeSelectionName(""));
        String secondFragmentName = decodeSelectionName("");
        secondSelectionArray[1] = new CompiledFragment.Builder(secondFragmentName, secondPossibleTypes).selections(SecondarySelections.selectionFields).build();
        List nodeSelections = CollectionsKt.listOf(secondSelectionArray);
        CompiledNotNullType nodeType = new CompiledNotNullType(EdgeNodeObjectType.Companion.getType());
        String nodeName = decodeSelectionName("");
        // The node field builder is passed unbuilt together with its sub-selections, and the
        // returned list becomes the edges' selection set.
        List edgeSelections = FieldSelectionBuilder.build(new CompiledField.Builder(nodeName, nodeType), nodeSelections);
        CompiledField[] fields = new CompiledField[2];
        CompiledNotNullType pageInfoType = new CompiledNotNullType(PageInfoObjectType.Companion.getType());
        String pageInfoName = decodeSelectionName("");
        fields[0] = new CompiledField.Builder(pageInfoName, pageInfoType).selections(pageInfoSelections).build();
        // The outer CompiledNotNullType makes the list itself required, and the inner one makes
        // each edge required.
        CompiledNotNullType edgesType = new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EdgeObjectType.Companion.getType())));
        String edgesName = decodeSelectionName("");
        fields[1] = new CompiledField.Builder(edgesName, edgesType).selections(edgeSelections).build();
        selectionFields = CollectionsKt.listOf(fields);
    }
}
