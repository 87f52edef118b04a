/*
 * Builds, at class load, the compiled selection for a SearchUnionType field that takes three
 * variable-bound arguments, and stores it in unionSelections as a one-element list. The static
 * block starts at the leaves. First come small string-field lists, then the sort and action field
 * pairs, then a node selection with two fragments and a result field list. Last comes the search
 * level: a string field plus two fragments over the result and action lists. No helper is used;
 * the top field gets its arguments and selections on its own builder and is then wrapped by
 * listOf.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.Action;
import app.graphql.input.FloatScalarType;
import app.graphql.input.ItemObjectHolder;
import app.graphql.input.ItemObjectType;
import app.graphql.input.NodeInterfaceType;
import app.graphql.input.SearchUnionType;
import app.graphql.input.SortOrder;
import app.graphql.input.StringScalarCompanion;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.UserObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class UnionFragmentSelections {
    public static char[] unionKeyTable;
    public static final List<CompiledSelection> unionSelections;

    // Reverses the XOR encoding of this class's string constants.
    public static String decode(String s) {
        // The table is filled lazily from seed 3 with the constant 14, and the modulo keeps each
        // entry in 0..62.
        if (unionKeyTable == null) {
            unionKeyTable = new char[Short.MAX_VALUE];
            int keyInit = 3;
            for(int i = 0; i < Short.MAX_VALUE; ++i) {
                keyInit = ((keyInit ^ i) + keyInit + 14) % 63;
                unionKeyTable[i] = (char)keyInit;
            }
        }
        char[] decoded = new char[s.length()];
        char[] input = s.toCharArray();

        for(int j = 0; j < s.length(); ++j) {
            // Each output character is the input character XORed with the table entry at its
            // index.
            decoded[j] += (char)(input[j] ^ unionKeyTable[j]);
        }

        return new String(decoded);
    }

    static {
        StringScalarCompanion stringType = StringScalarTypes.Companion;
        // userFields and labelFields each hold one non-null string field, and itemFields holds a
        // nullable one. Each is a separate list built by its own listOf call.
        List userFields = CollectionsKt.listOf((new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build());
        List labelFields = CollectionsKt.listOf((new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build());
        List itemFields = CollectionsKt.listOf((new CompiledField.Builder(decode(""), stringType.getType())).build());
        CompiledField[] sortFields = new CompiledField[2];
        sortFields[0] = (new CompiledField.Builder(decode(StringTable.lookup(4882)), SortOrder.Companion.getType())).build();
        ItemObjectType itemType = ItemObjectHolder.Companion;
        // itemKey is looked up once and decoded for both the sort item field and the action item
        // field. The two share a name and ItemObjectType but have different child lists.
        String itemKey = StringTable.lookup(4883);
        sortFields[1] = (new CompiledField.Builder(decode(itemKey), itemType.getType())).selections(itemFields).build();
        List sortSelections = CollectionsKt.listOf(sortFields);
        // Slot 0 is a non-null string field. Slots 1 and 2 are fragments with labelFields and
        // sortSelections as their bodies.
        CompiledSelection[] nodeSelections = new CompiledSelection[3];
        nodeSelections[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        nodeSelections[1] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(labelFields).build();
        nodeSelections[2] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(sortSelections).build();
        List nodeFields = CollectionsKt.listOf(nodeSelections);
        CompiledField[] resultFields = new CompiledField[3];
        resultFields[0] = (new CompiledField.Builder(decode(""), FloatScalarType.Companion.getType())).build();
        resultFields[1] = (new CompiledField.Builder(decode(""), UserObjectType.Companion.getType())).selections(userFields).build();
        // The node field is a non-null NodeInterfaceType whose body is nodeFields from just above.
        // The user field beside it is nullable and holds one string.
        resultFields[2] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(NodeInterfaceType.Companion.getType()))).selections(nodeFields).build();
        List resultSelections = CollectionsKt.listOf(resultFields);
        List actionItemFields = CollectionsKt.listOf((new CompiledField.Builder(decode(""), stringType.getType())).build());
        CompiledField[] actionFields = new CompiledField[2];
        // The action field is non-null, while the item field after it stays nullable.
        actionFields[0] = (new CompiledField.Builder(decode(StringTable.lookup(4884)), new CompiledNotNullType(Action.Companion.getType()))).build();
        actionFields[1] = (new CompiledField.Builder(decode(itemKey), itemType.getType())).selections(actionItemFields).build();
        List actionSelections = CollectionsKt.listOf(actionFields);
        CompiledSelection[] searchSelections = new CompiledSelection[3];
        searchSelections[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        // The two fragments wrap resultSelections and actionSelections, so both lists must be
        // complete before this point.
        searchSelections[1] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(resultSelections).build();
        searchSelections[2] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(actionSelections).build();
        List searchFields = CollectionsKt.listOf(searchSelections);
        CompiledField.Builder searchField = new CompiledField.Builder(decode(""), SearchUnionType.Companion.getType());
        CompiledArgument[] searchArgs = new CompiledArgument[3];
        // Each argument is bound to a variable, and every one passes false as the key flag. Only
        // the third takes its name from the string table; the first two decode theirs inline.
        searchArgs[0] = new CompiledArgument(decode(""), new CompiledVariable(decode("")), false);
        searchArgs[1] = new CompiledArgument(decode(""), new CompiledVariable(decode("")), false);
        searchArgs[2] = new CompiledArgument(decode(StringTable.lookup(4885)), new CompiledVariable(decode("")), false);
        // The arguments and selections are set on the same builder before build. listOf then wraps
        // that single field, so unionSelections has exactly one element.
        unionSelections = CollectionsKt.listOf(searchField.arguments(CollectionsKt.listOf(searchArgs)).selections(searchFields).build());
    }
}
