/*
 * Describes a six-field selection list. Five of its fields are custom scalars, one of them a date
 * field with an alias. The sixth is interface-typed, with a subselection of a non-null string
 * field, a non-null BooleanScalarAdapter field and a fragment on one type holding two nullable
 * fields. The lists are built innermost first, list feeding list2 and list2 feeding the last
 * field, because selections() needs a finished list. RootSelections places the resulting list
 * inside one of its fragments, so any change here also changes that query's shape.
 */
package app.graphql.selections;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.BooleanScalarAdapterCompanion;
import app.graphql.input.DateScalarType;
import app.graphql.input.InterfaceTypes;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.StringScalarTypesCompanion;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.InterfaceType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class NodeSelections
{
    // Key table for decodeString, built on first use.
    public static char[] t;

    public static final List nodeSelections;

    static {
        // The fragment's two inner fields share the BooleanScalarAdapter type and are left
        // nullable, since neither is wrapped in CompiledNotNullType.
        CompiledField[] fields = new CompiledField[2];
        BooleanScalarAdapterCompanion booleanTypes = BooleanScalarAdapter.INSTANCE;
        CustomScalarType type = booleanTypes.getType();
        fields[0] = new CompiledField.Builder(decodeString(""), type).build();
        CustomScalarType type2 = booleanTypes.getType();
        fields[1] = new CompiledField.Builder(decodeString(""), type2).build();
        List list = CollectionsKt.listOf(fields);

        CompiledSelection[] selections = new CompiledSelection[3];
        StringScalarTypesCompanion stringTypes = StringScalarTypes.INSTANCE;
        CompiledNotNullType notNullType = new CompiledNotNullType(stringTypes.getType());
        selections[0] = new CompiledField.Builder(
                            decodeString(""),
                            notNullType).build();
        // The same adapter type is wrapped here, so this field is non-null, unlike the two
        // fragment fields built from it.
        CompiledNotNullType notNullType2 = new CompiledNotNullType(booleanTypes.getType());
        selections[1] = new CompiledField.Builder(
                            decodeString(StringTable.getString(4537)),
                            notNullType2).build();
        // With a single-element list, the fragment matches exactly one concrete type.
        List typeConditions = CollectionsKt.listOf(decodeString(""));
        selections[2] = new CompiledFragment.Builder(
                decodeString(""),
                typeConditions
        ).selections(list).build();
        List list2 = CollectionsKt.listOf(selections);

        CompiledField[] fields2 = new CompiledField[6];
        CustomScalarType dateType = DateScalarType.INSTANCE.getType();
        // Only this field has an alias. The response carries it under the alias from entry 4539,
        // while the schema field name comes from entry 4538.
        fields2[0] = new CompiledField.Builder(
                                    decodeString(StringTable.getString(4538)),
                                    dateType
                        ).alias(decodeString(StringTable.getString(4539))).build();
        // Of the five scalar fields, only this one is wrapped as non-null.
        CompiledNotNullType notNullType3 = new CompiledNotNullType(booleanTypes.getType());
        fields2[1] = new CompiledField.Builder(
                                    decodeString(StringTable.getString(4540)),
                                    notNullType3).build();
        CustomScalarType type3 = stringTypes.getType();
        fields2[2] = new CompiledField.Builder(
                                    decodeString(StringTable.getString(4541)),
                                    type3).build();
        CustomScalarType type4 = booleanTypes.getType();
        fields2[3] = new CompiledField.Builder(
                                    decodeString(StringTable.getString(4542)),
                                    type4).build();
        CustomScalarType type5 = stringTypes.getType();
        fields2[4] = new CompiledField.Builder(
                                    decodeString(""),
                                    type5).build();
        // The interface type is why this subselection mixes plain fields with a type-conditioned
        // fragment, since the fragment's fields apply only to the matching concrete type.
        InterfaceType interfaceType = InterfaceTypes.INSTANCE.getType();
        fields2[5] = new CompiledField.Builder(
                                    decodeString(""), interfaceType).selections(list2).build();

        nodeSelections = CollectionsKt.listOf(fields2);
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
                // The constant 28 gives this class its own key table. The StringTable inputs 4537
                // to 4542 decode correctly only through this method.
                i = (char) ((i + (i ^ a) + 28) % 63);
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
