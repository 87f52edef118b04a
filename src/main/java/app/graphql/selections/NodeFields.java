/*
 * Builds a twelve-entry selection list mixing fields and inline fragments, once at class
 * initialization. A two-field details list and a four-entry union selection are built first and
 * nested under their parent fields. Several fragments reuse SELECTIONS lists from sibling classes,
 * so touching this class first initializes HeroFields and the other referenced holders. Names and
 * type conditions come from decodeString, whose static key table is generated on its first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.input.IntScalarType;
import app.graphql.input.BooleanScalarAdapter;
import input.DetailsObjectType;
import input.ExtraScalarType;
import input.ContentUnionType;
import input.StringScalarCompanion;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class NodeFields {
    public static char[] key;
    public static final List SELECTIONS;

    static {
        CompiledField[] fields = new CompiledField[2];
        CustomScalarType type = ExtraScalarType.Companion.getType();
        String name = decodeString("");
        fields[0] = new CompiledField.Builder(name, type).build();
        StringScalarCompanion scalarType = StringScalarTypes.Companion;
        CustomScalarType type1 = scalarType.getType();
        String name1 = decodeString(StringTable.getString(4518));
        fields[1] = new CompiledField.Builder(name1, type1).build();
        // nodeFields holds the nullable extra scalar and string fields, and becomes the
        // sub-selection of the details object field at index 4 of selections1.
        List nodeFields = CollectionsKt.listOf(fields);
        // The union field needs a non-null string field plus three fragments, each limited to the
        // single type name in its possible-types list.
        CompiledSelection[] selections = new CompiledSelection[4];
        CompiledNotNullType type2 = new CompiledNotNullType(scalarType.getType());
        String name2 = decodeString("");
        selections[0] = new CompiledField.Builder(name2, type2).build();
        List list1 = CollectionsKt.listOf(decodeString(""));
        String name3 = decodeString("");
        // A CompiledFragment takes a type condition and a list of possible type names. Its
        // selections apply only when the returned object's type is among those names.
        selections[1] = new CompiledFragment.Builder(name3, list1).selections(SimpleFieldSelections.fields).build();
        List list2 = CollectionsKt.listOf(decodeString(""));
        String name4 = decodeString("");
        // Reading HeroFields.SELECTIONS runs that class's static block first if it has not run
        // yet, so the list is complete when it is nested here.
        selections[2] = new CompiledFragment.Builder(name4, list2).selections(HeroFields.SELECTIONS).build();
        List list3 = CollectionsKt.listOf(decodeString(""));
        String name5 = decodeString("");
        selections[3] = new CompiledFragment.Builder(name5, list3).selections(UnionMemberSelections.SELECTIONS).build();
        // fragmentList is finished before the union field at index 6 is built, because the builder
        // takes it directly.
        List fragmentList = CollectionsKt.listOf(selections);
        // Indices 0 to 6 are fields and indices 7 to 11 are inline fragments, each pulling its
        // selections from another class.
        CompiledSelection[] selections1 = new CompiledSelection[12];
        CompiledNotNullType type3 = new CompiledNotNullType(scalarType.getType());
        String name6 = decodeString("");
        selections1[0] = new CompiledField.Builder(name6, type3).build();
        // The companion is stored as an IntScalarType. The two non-null fields at indices 1 and 2
        // take their type from it.
        IntScalarType intScalar = BooleanScalarAdapter.Companion;
        CompiledNotNullType type4 = new CompiledNotNullType(intScalar.getType());
        String name7 = decodeString("");
        selections1[1] = new CompiledField.Builder(name7, type4).build();
        CompiledNotNullType type5 = new CompiledNotNullType(intScalar.getType());
        String name8 = decodeString(StringTable.getString(4519));
        selections1[2] = new CompiledField.Builder(name8, type5).build();
        CustomScalarType type6 = scalarType.getType();
        String name9 = decodeString(StringTable.getString(4520));
        selections1[3] = new CompiledField.Builder(name9, type6).build();
        ObjectType type7 = DetailsObjectType.Companion.getType();
        String name10 = decodeString("");
        // The details object field nests the two-field nodeFields list built at the top.
        selections1[4] = new CompiledField.Builder(name10, type7).selections(nodeFields).build();
        CustomScalarType type8 = scalarType.getType();
        String name11 = decodeString("");
        selections1[5] = new CompiledField.Builder(name11, type8).build();
        UnionType type9 = ContentUnionType.Companion.getType();
        String name12 = decodeString("");
        // The union-typed field selects its members through the four-entry fragment list.
        selections1[6] = new CompiledField.Builder(name12, type9).selections(fragmentList).build();
        List list5 = CollectionsKt.listOf(decodeString(""));
        String name13 = decodeString("");
        // The remaining fragments at indices 7 to 11 each use one static list from another holder
        // class, read at this point during initialization.
        selections1[7] = new CompiledFragment.Builder(name13, list5).selections(SingleFieldSelections.fields).build();
        List list6 = CollectionsKt.listOf(decodeString(""));
        String name14 = decodeString("");
        selections1[8] = new CompiledFragment.Builder(name14, list6).selections(FragmentSelections.selections).build();
        List list7 = CollectionsKt.listOf(decodeString(""));
        String name15 = decodeString("");
        selections1[9] = new CompiledFragment.Builder(name15, list7).selections(InlineFragmentSelections.SELECTIONS).build();
        List list8 = CollectionsKt.listOf(decodeString(""));
        String name16 = decodeString("");
        selections1[10] = new CompiledFragment.Builder(name16, list8).selections(QueryArgumentSelections.selections).build();
        List list9 = CollectionsKt.listOf(decodeString(""));
        String name17 = decodeString("");
        selections1[11] = new CompiledFragment.Builder(name17, list9).selections(VariableArgumentSelections.selections).build();
        // The resulting list is the one HeroFields-style callers read through
        // NodeFields.SELECTIONS.
        SELECTIONS = CollectionsKt.listOf(selections1);
    }

    // XORs each char with a lazily generated key stream.
    public static String decodeString(String s) {
        char[] key = NodeFields.key;
        int index = 0;
        if (key == null) {
            // The table has 32767 entries and is built only on the first call; inputs longer than
            // that would throw ArrayIndexOutOfBoundsException.
            NodeFields.key = new char[32767];
            int value = 3;
            for (int position = 0; position < 32767; position++) {
                // The constant 98 distinguishes this table from those of the sibling classes; each
                // entry stays within 0..62.
                value = (value + (value ^ position) + 98) % 63;
                NodeFields.key[position] = (char) value;
            }
        }
        char[] decoded = new char[s.length()];
        char[] source = s.toCharArray();
        for (; index < s.length(); index++) {
            // XOR with the entry at the same position; since the fresh array holds zeros, +=
            // stores the result.
            decoded[index] += (char) (source[index] ^ NodeFields.key[index]);
        }
        return new String(decoded);
    }
}
