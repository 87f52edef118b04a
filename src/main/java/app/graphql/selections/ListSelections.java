/*
 * Defines, once per class load, a GraphQL selection set for a paged tag connection: a count, a
 * list of tag objects and page info. decodeArgName turns each stored string into a field or type
 * name by XOR against a key table it builds on first use. The static block builds the deepest
 * selections first: a fragment over many possible types drawing on FragmentSelections2.entries. It
 * then wraps that in the tag field set and adds the page-info set. The three top-level fields are
 * finally published as selectionFields.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.input.BooleanScalarType;
import app.graphql.input.IntScalarType;
import app.graphql.input.InterfaceTypeHolder;
import app.graphql.input.PageInfoObjectType;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.TagObjectType2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ListSelections {

    // Builds the XOR key table on first use, then decodes the given string with it.
    public static String decodeArgName(String input) {
        // cipherTable has no initializer, so it stays null until this first call fills it. Its
        // declaration below the method makes no difference.
        if (cipherTable == null) {
            cipherTable = new char[32767];
            int value = 3;
            for (int index = 0; index < 32767; index++) {
                // Same recurrence as the sibling selection classes but with +48, so this table
                // differs from theirs and each string must be decoded by the class it belongs to.
                // Entries stay in 0..62.
                value = (value + (value ^ index) + 48) % 63;
                cipherTable[index] = (char) value;
            }
        }

        // result starts zero-filled, so the addition stores the XOR value directly. Inputs longer
        // than 32767 chars would run past the table.
        char[] result = new char[input.length()];
        char[] sourceChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            result[i] = (char) (result[i] + (sourceChars[i] ^ cipherTable[i]));
        }

        return new String(result);
    }

    /**
     * Lazily built key table, shared by all decodeArgName calls in this class.
     */
    public static char[] cipherTable;

    public static final List selectionFields;

    static {
        // Tag fragment set: a non-null string field and an inline fragment whose possible-type
        // list is decoded entry by entry below.
        CompiledSelection[] tagSelectionArray = new CompiledSelection[2];
        CompiledNotNullType stringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String stringName = decodeArgName("");
        tagSelectionArray[0] = new CompiledField.Builder(stringName, stringType).build();
        // The possible-type list tells Apollo which concrete typenames the fragment applies to.
        // Entries keep the array's order.
        List possibleTypes = CollectionsKt.listOf(new String[] {decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""),
                decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""),
                decodeArgName(""), decodeArgName(""),
                decodeArgName(""),
                decodeArgName(""), decodeArgName("")});
        String fragmentName = decodeArgName(StringTable.get(0x11eb));
        // The fragment's selections come from FragmentSelections2.entries, so that class is
        // initialized when this line runs.
        tagSelectionArray[1] = new CompiledFragment.Builder(fragmentName, possibleTypes).selections(FragmentSelections2.entries).build();
        List tagSelections = CollectionsKt.listOf(tagSelectionArray);
        CompiledField[] tagFieldArray = new CompiledField[2];
        CompiledNotNullType tagStringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String tagStringName = decodeArgName("");
        tagFieldArray[0] = new CompiledField.Builder(tagStringName, tagStringType).build();
        // InterfaceTypeHolder supplies a UnionType here, and the field carries the fragment set
        // above as its sub-selections.
        UnionType unionType = InterfaceTypeHolder.Companion.getType();
        String unionName = decodeArgName(StringTable.get(0x11ec));
        tagFieldArray[1] = new CompiledField.Builder(unionName, unionType).selections(tagSelections).build();
        List tagFieldSelections = CollectionsKt.listOf(tagFieldArray);
        // Page-info set: one nullable string and two non-null booleans.
        CompiledField[] pageInfoFieldArray = new CompiledField[3];
        CustomScalarType textType = StringScalarTypes.Companion.getType();
        String textName = decodeArgName(StringTable.get(0x11ed));
        pageInfoFieldArray[0] = new CompiledField.Builder(textName, textType).build();
        CompiledNotNullType firstFlagType = new CompiledNotNullType(BooleanScalarType.Companion.getType());
        String firstFlagName = decodeArgName("");
        pageInfoFieldArray[1] = new CompiledField.Builder(firstFlagName, firstFlagType).build();
        CompiledNotNullType secondFlagType = new CompiledNotNullType(BooleanScalarType.Companion.getType());
        String secondFlagName = decodeArgName("");
        pageInfoFieldArray[2] = new CompiledField.Builder(secondFlagName, secondFlagType).build();
        List pageInfoSelections = CollectionsKt.listOf(pageInfoFieldArray);
        // Top-level set: a non-null int, a nullable list of non-null tag objects, and a non-null
        // page-info object, each object field carrying the set built above.
        CompiledField[] fields = new CompiledField[3];
        CompiledNotNullType countType = new CompiledNotNullType(IntScalarType.Companion.getType());
        String countName = decodeArgName("");
        fields[0] = new CompiledField.Builder(countName, countType).build();
        CompiledListType tagListType = new CompiledListType(new CompiledNotNullType(TagObjectType2.Companion.getType()));
        String tagListName = decodeArgName("");
        fields[1] = new CompiledField.Builder(tagListName, tagListType).selections(tagFieldSelections).build();
        CompiledNotNullType pageInfoType = new CompiledNotNullType(PageInfoObjectType.Companion.getType());
        String pageInfoName = decodeArgName("");
        fields[2] = new CompiledField.Builder(pageInfoName, pageInfoType).selections(pageInfoSelections).build();
        selectionFields = CollectionsKt.listOf(fields);
    }
}
