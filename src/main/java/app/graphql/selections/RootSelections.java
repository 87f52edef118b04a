/*
 * Builds the top-level selection list with three entries. The first is a non-null string field.
 * The second is a fragment over twelve possible types that reuses NodeSelections.nodeSelections.
 * The third is a HistoryResponseObjectType field with three variable-bound arguments, whose
 * subselection holds a non-null custom-scalar field, a list of non-null NodeTypes items and a
 * non-null ConnectionObjectType field with four fields. Each item's selections reuse
 * ItemSelections.itemSelections through a fragment. Reading those classes' static lists here
 * forces them to initialize first, and every inner list is built before the field that holds it.
 */
package app.graphql.selections;

import app.graphql.input.BooleanScalarType;
import app.graphql.input.BooleanScalarTypeCompanion;
import app.graphql.input.ConnectionObjectType;
import app.graphql.input.CustomScalarTypes;
import app.graphql.input.HistoryResponseObjectType;
import app.graphql.input.NodeTypes;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.StringScalarTypesCompanion;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class RootSelections
{
    // Key table for decodeString, built on first use.
    public static char[] t;

    public static final List rootSelections;

    static {
        CompiledSelection[] itemSelectionArr = new CompiledSelection[2];
        StringScalarTypesCompanion stringTypes = StringScalarTypes.INSTANCE;
        CompiledNotNullType notNullType = new CompiledNotNullType(stringTypes.getType());
        // StringTable entry 4543 is decoded twice, for the first field of each item and for the
        // first root field, so both levels select the same name.
        String encodedName = StringTable.getString(4543);
        itemSelectionArr[0] = new CompiledField.Builder(decodeString(encodedName), notNullType).build();
        List itemTypeConditions = CollectionsKt.listOf(decodeString(""));
        itemSelectionArr[1] = new CompiledFragment.Builder(
                decodeString(""),
                itemTypeConditions
            ).selections(ItemSelections.itemSelections).build();
        // itemList becomes the subselection of the NodeTypes list field below.
        List itemList = CollectionsKt.listOf(itemSelectionArr);

        // Two nullable string fields are followed by two non-null BooleanScalarType fields. This
        // list becomes the subselection of the ConnectionObjectType field.
        CompiledField[] pageFields = new CompiledField[4];
        pageFields[0] = new CompiledField.Builder(decodeString(""), stringTypes.getType()).build();
        pageFields[1] = new CompiledField.Builder(decodeString(""), stringTypes.getType()).build();
        BooleanScalarTypeCompanion booleanTypes = BooleanScalarType.INSTANCE;
        CompiledNotNullType notNullType2 = new CompiledNotNullType(booleanTypes.getType());
        pageFields[2] = new CompiledField.Builder(decodeString(""), notNullType2).build();
        CompiledNotNullType notNullType3 = new CompiledNotNullType(booleanTypes.getType());
        pageFields[3] = new CompiledField.Builder(decodeString(""), notNullType3).build();
        List pageList = CollectionsKt.listOf(pageFields);

        CompiledField[] resultFields = new CompiledField[3];
        CompiledNotNullType notNullType4 = new CompiledNotNullType(CustomScalarTypes.INSTANCE.getType());
        resultFields[0] = new CompiledField.Builder(decodeString(""), notNullType4).build();
        // The list itself may be null, but none of its elements may be.
        CompiledListType listType = new CompiledListType(new CompiledNotNullType(NodeTypes.INSTANCE.getType()));
        resultFields[1] = new CompiledField.Builder(decodeString(""), listType).selections(itemList).build();
        CompiledNotNullType notNullType5 = new CompiledNotNullType(ConnectionObjectType.INSTANCE.getType());
        resultFields[2] = new CompiledField.Builder(
                decodeString(StringTable.getString(4544)),
                notNullType5
            ).selections(pageList).build();
        List resultList = CollectionsKt.listOf(resultFields);

        CompiledSelection[] rootSelectionArr = new CompiledSelection[3];
        CompiledNotNullType notNullType6 = new CompiledNotNullType(stringTypes.getType());
        rootSelectionArr[0] = new CompiledField.Builder(decodeString(encodedName), notNullType6).build();
        // These twelve names are the concrete types the fragment may match. Its node selections
        // apply when the returned object is any of them.
        List nodeTypeConditions = CollectionsKt.listOf(new String[] {
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString(""),
                 decodeString("")
             });
        rootSelectionArr[1] = new CompiledFragment.Builder(
                decodeString(""),
                nodeTypeConditions
            ).selections(NodeSelections.nodeSelections).build();

        // The builder stays unbuilt so the arguments and selections can be attached before build()
        // at the end.
        CompiledField.Builder builder = new CompiledField.Builder(
               decodeString(""),
                HistoryResponseObjectType.INSTANCE.getType()
            );

        // Every argument's value is a CompiledVariable, so its value comes from the operation's
        // variables at run time. The first argument's name comes from entry 4545, and the second
        // variable's name comes from 4546.
        CompiledArgument[] arguments = new CompiledArgument[3];
        CompiledVariable variable = new CompiledVariable(decodeString(""));
        arguments[0] = new CompiledArgument(
                decodeString(StringTable.getString(4545)),
                variable, false);
        CompiledVariable variable2 = new CompiledVariable(decodeString(StringTable.getString(4546)));
        arguments[1] = new CompiledArgument(
                decodeString(""),
                variable2, false);
        // Entry 4547 is decoded for both the argument name and its variable name, so this argument
        // binds to a variable of the same name.
        String encodedArgument = StringTable.getString(4547);
        CompiledVariable variable3 = new CompiledVariable(decodeString(encodedArgument));
        arguments[2] = new CompiledArgument(
                decodeString(encodedArgument),
                variable3, false);

        // resultList, finished earlier, becomes this field's subselection, after the three
        // arguments are attached.
        rootSelectionArr[2] = builder.arguments(CollectionsKt.listOf(arguments)).selections(resultList).build();

        rootSelections = CollectionsKt.listOf(rootSelectionArr);
    }

    // Decodes a string by XOR with the generated key table.
    public static String decodeString(String str)
    {
        if (t == null)
        {
            t = new char[Short.MAX_VALUE];
            char i = 3;
            for (int a = 0; a < t.length; a++)
            {
                // The constant 50 gives this class its own key table. StringTable entries 4543 to
                // 4547 used here decode correctly only through it.
                i = (char) ((i + (i ^ a) + 50) % 63);
                t[a] = i;
            }
        }
        char[] fillArray = new char[str.length()];
        for (int i = 0; i < str.length(); i++)
        {
            fillArray[i] += str.toCharArray()[i] ^ t[i];
        }
        return new String(fillArray);
    }
}
