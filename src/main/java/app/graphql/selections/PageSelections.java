/*
 * Assembles a four-entry selection list: a non-null string field followed by three fragments, each
 * on a single type condition. The first fragment selects a non-null BooleanScalarAdapter field and
 * two non-null CustomScalarTypes fields. The other two fragments each select one non-null string
 * field. Each fragment's inner list is finished before its fragment is built, and the final listOf
 * fixes the order as the plain field, then fragments one, two and three.
 */
package app.graphql.selections;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.CustomScalarTypes;
import app.graphql.input.CustomScalarTypesCompanion;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.StringScalarTypesCompanion;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class PageSelections
{
    // Key table for decodeString, built on first use.
    public static char[] t;

    public static final List pageSelections;

    static {
        // These are the first fragment's three fields. Only the first two take names from
        // StringTable, at entries 4516 and 4517.
        CompiledField[] aCompiledField = new CompiledField[3];

        CompiledNotNullType notNullType = new CompiledNotNullType(BooleanScalarAdapter.INSTANCE.getType());

        CompiledField compiledField = new CompiledField.Builder(decodeString(StringTable.getString(4516)), notNullType).build();

        aCompiledField[0] = compiledField;

        // customTypes is read once and reused for both custom-scalar fields, each getting its own
        // non-null wrapper.
        CustomScalarTypesCompanion customTypes = CustomScalarTypes.INSTANCE;

        CompiledNotNullType notNullType2 = new CompiledNotNullType(customTypes.getType());

        CompiledField compiledField2 = new CompiledField.Builder(decodeString(StringTable.getString(4517)), notNullType2).build();

        aCompiledField[1] = compiledField2;

        CompiledNotNullType notNullType3 = new CompiledNotNullType(customTypes.getType());

        CompiledField compiledField3 = new CompiledField.Builder(decodeString(""), notNullType3).build();

        aCompiledField[2] = compiledField3;

        List list = CollectionsKt.listOf(aCompiledField);

        StringScalarTypesCompanion stringTypes = StringScalarTypes.INSTANCE;

        CompiledNotNullType notNullType4 = new CompiledNotNullType(stringTypes.getType());

        CompiledField compiledField4 = new CompiledField.Builder(decodeString(""), notNullType4).build();

        // list2 and list3 have the same shape but hold separate field objects, one for each of the
        // last two fragments.
        List list2 = CollectionsKt.listOf(compiledField4);

        CompiledNotNullType notNullType5 = new CompiledNotNullType(stringTypes.getType());

        CompiledField compiledField5 = new CompiledField.Builder(decodeString(""), notNullType5).build();

        List list3 = CollectionsKt.listOf(compiledField5);

        CompiledNotNullType notNullType6 = new CompiledNotNullType(stringTypes.getType());

        CompiledField compiledField6 = new CompiledField.Builder(decodeString(""), notNullType6).build();

        List typeConditions = CollectionsKt.listOf(decodeString(""));

        // Each fragment pairs a one-name type condition list with the matching inner list built
        // above.
        CompiledFragment fragment = new CompiledFragment.Builder(decodeString(""), typeConditions).selections(list).build();

        List typeConditions2 = CollectionsKt.listOf(decodeString(""));

        CompiledFragment fragment2 = new CompiledFragment.Builder(decodeString(""), typeConditions2).selections(list2).build();

        List typeConditions3 = CollectionsKt.listOf(decodeString(""));

        CompiledFragment fragment3 = new CompiledFragment.Builder(decodeString(""), typeConditions3).selections(list3).build();

        // The position in this array is the position in the returned list.
        pageSelections = CollectionsKt.listOf(new CompiledSelection[] {compiledField6, fragment, fragment2, fragment3});
    }

    // Decodes a string by XOR with the generated key table.
    public static String decodeString(String str)
    {
        if (t == null)
        {
            t = new char[Short.MAX_VALUE];
            // The loop index is declared outside the loop and the running value is named s. The
            // recurrence has the same form, with constant 89, which mod 63 acts like adding 26.
            char s = 3;
            int i = 0;
            for (i = 0; i < t.length; i++)
            {
                s = (char) ((s + (s ^ i) + 89) % 63);
                t[i] = s;
            }
        }
        char[] fillArray = new char[str.length()];
        for (int i = 0; i < str.length(); i++)
        {
            // A null input throws NullPointerException at str.length(), and an empty input yields
            // an empty array without touching t beyond its setup.
            fillArray[i] += str.toCharArray()[i] ^ t[i];
        }
        return new String(fillArray);
    }
}
