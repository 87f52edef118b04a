/*
 * Defines a three-field selection list: a non-null BooleanScalarAdapter field, a non-null string
 * field, and a nullable union-typed field. The union field's subselection holds a non-null string
 * field and a fragment that reuses MemberSelections.memberSelections. Inner lists are built first
 * because each selections() call needs a finished list. Reading memberSelections in the static
 * block makes that class initialize before this one finishes.
 */
package app.graphql.selections;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.StringScalarTypesCompanion;
import app.graphql.input.UnionTypeHolder;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.UnionType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ItemSelections
{
    // Key table for decodeString, built on first use.
    public static char[] t;

    public static final List itemSelections;

    static {
        CompiledSelection[] selections = new CompiledSelection[2];

        StringScalarTypesCompanion stringTypes = StringScalarTypes.INSTANCE;

        CompiledNotNullType notNullType = new CompiledNotNullType(stringTypes.getType());

        selections[0] = new CompiledField.Builder(decodeString(""), notNullType).build();

        // These five names are the concrete types the fragment may match. The fragment's first
        // builder argument is its type condition.
        List typeConditions = CollectionsKt.listOf(new String[] {
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString("")});

        selections[1] = new CompiledFragment.Builder(
            decodeString(""),
            typeConditions
        ).selections(MemberSelections.memberSelections).build();

        List list = CollectionsKt.listOf(selections);

        CompiledField[] fields = new CompiledField[3];

        CompiledNotNullType notNullType2 = new CompiledNotNullType(BooleanScalarAdapter.INSTANCE.getType());

        fields[0] = new CompiledField.Builder(decodeString(""), notNullType2).build();

        CompiledNotNullType notNullType3 = new CompiledNotNullType(stringTypes.getType());

        // Only this name comes from StringTable, at entry 4550. Like the inline inputs, it is
        // decoded with this class's key table.
        fields[1] = new CompiledField.Builder(decodeString(StringTable.getString(4550)), notNullType3).build();

        UnionType unionType = UnionTypeHolder.INSTANCE.getType();

        fields[2] = new CompiledField.Builder(decodeString(""), unionType).selections(list).build();

        itemSelections = CollectionsKt.listOf(fields);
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
                // Since 67 is greater than 63, the step equals (i + (i ^ a) + 4) % 63, yet the
                // table stays specific to this class.
                i = (char) ((i + (i ^ a) + 67) % 63);
                t[a] = i;
            }
        }
        char[] fillArray = new char[str.length()];
        for (int i = 0; i < str.length(); i++)
        {
            // The new array starts zeroed, so += simply stores the XOR result. An input longer
            // than 32767 characters runs past t and throws ArrayIndexOutOfBoundsException.
            fillArray[i] += str.toCharArray()[i] ^ t[i];
        }
        return new String(fillArray);
    }
}
