/*
 * Builds a deep, fixed GraphQL selection tree once at class initialization and stores its eleven
 * top-level fields in selections. Every name passes through decodeWithKeyNestedField, which XORs
 * each character with a per-position key table filled on first use. Some inputs come from
 * StringTable.getString rather than literals. The tree is assembled bottom-up: leaf field lists
 * come first, then fragments over them, then union and object fields, and finally the top-level
 * array. Two of the intermediate lists are passed through FieldSelectionBuilder.build together
 * with a field builder, and the list it returns is nested as the sub-selections of a later field.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.ArgumentObjectType;
import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.ContainerObjectType;
import app.graphql.input.FloatTypes;
import app.graphql.input.FragmentScalarType;
import app.graphql.input.FragmentUnionType;
import app.graphql.input.LinkObjectType;
import app.graphql.input.ObjectFieldType;
import app.graphql.input.SearchUnionType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class NestedFieldSelections {
    /**
     * Shared by every decode call in this class; null until first use, then filled once with 32767
     * entries.
     */
    public static char[] keyTableNestedField;
    /**
     * Assigned once at the end of the static initializer.
     */
    public static final List selections;


    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String decodeWithKeyNestedField(String target) {
        int keyNumber = 0;
        if (keyTableNestedField == null) {
            keyTableNestedField = new char[32767];
            int state = 3;
            for (int index = 0; index < 32767; index++) {
                // Same recurrence as the sibling classes but with the constant 11. For index 0 it
                // gives (3 + 3 + 11) % 63 = 17, and every entry stays within 0..62.
                state = (state + (state ^ index) + 11) % 63;
                keyTableNestedField[index] = (char) state;
            }
        }
        char[] returnValue = new char[target.length()];
        char[] keyChars = target.toCharArray();
        while (keyNumber < target.length()) {
            // The array starts zeroed, so += stores the XOR. The operation is its own inverse per
            // position, and input longer than 32767 characters would overrun the table.
            returnValue[keyNumber] += (char) (keyChars[keyNumber] ^ keyTableNestedField[keyNumber]);
            keyNumber += 1;
        }
        return new String(returnValue);
    }


    static {
        // list0 becomes the sub-selections of the argument-taking field at index 7 of the
        // top-level array.
        List list0 = CollectionsKt.listOf(new CompiledField.Builder(decodeWithKeyNestedField(""), StringScalarTypes.INSTANCE.type()).build());
        List list1 = CollectionsKt.listOf(new CompiledField.Builder(decodeWithKeyNestedField(""), StringScalarTypes.INSTANCE.type()).build());
        CompiledField.Builder builder0 = new CompiledField.Builder(decodeWithKeyNestedField(StringTable.getString(4608)), ObjectFieldType.INSTANCE.type());
        // The list returned here, list2, becomes the sub-selections of the ContainerObjectType
        // field at index 8.
        List list2 = FieldSelectionBuilder.build(builder0, list1);
        // These four fields (two FragmentScalarType, one nullable string, one non-null Float)
        // become the body of the first fragment in compiledSelectionArray0.
        CompiledField[] compiledFieldArray = new CompiledField[4];
        CompiledField compiledField1 = new CompiledField.Builder(decodeWithKeyNestedField(""), FragmentScalarType.INSTANCE.type()).build();
        compiledFieldArray[0] = compiledField1;
        CompiledField compiledField2 = new CompiledField.Builder(decodeWithKeyNestedField(""), FragmentScalarType.INSTANCE.type()).build();
        compiledFieldArray[1] = compiledField2;
        CompiledField compiledField3 = new CompiledField.Builder(decodeWithKeyNestedField(""), StringScalarTypes.INSTANCE.type()).build();
        compiledFieldArray[2] = compiledField3;
        CompiledField compiledField4 = new CompiledField.Builder(decodeWithKeyNestedField(""), new CompiledNotNullType(FloatTypes.INSTANCE.type())).build();
        compiledFieldArray[3] = compiledField4;
        List list3 = CollectionsKt.listOf(compiledFieldArray);
        // Kept in a variable because the same input is decoded again for compiledField8. Decoding
        // is deterministic, so both fields get the same name.
        String encodedFieldName = StringTable.getString(4609);
        CompiledField compiledField5 = new CompiledField.Builder(decodeWithKeyNestedField(encodedFieldName), StringScalarTypes.INSTANCE.type()).build();
        List list4 = CollectionsKt.listOf(compiledField5);
        // A non-null string field followed by two fragments. Each CompiledFragment.Builder takes a
        // type condition and a list of possible type names, then the selections that apply when
        // that condition matches.
        CompiledSelection[] compiledSelectionArray0 = new CompiledSelection[3];
        CompiledField compiledField6 = new CompiledField.Builder(decodeWithKeyNestedField(""), new CompiledNotNullType(StringScalarTypes.INSTANCE.type())).build();
        compiledSelectionArray0[0] = compiledField6;
        List list5 = CollectionsKt.listOf(decodeWithKeyNestedField(""));
        String decodeKey0 = decodeWithKeyNestedField("");
        compiledSelectionArray0[1] = new CompiledFragment.Builder(decodeKey0, list5).selections(list3).build();
        List list6 = CollectionsKt.listOf(decodeWithKeyNestedField(""));
        String decodeKey1 = decodeWithKeyNestedField("");
        compiledSelectionArray0[2] = new CompiledFragment.Builder(decodeKey1, list6).selections(list4).build();
        List list7 = CollectionsKt.listOf(compiledSelectionArray0);
        CompiledField.Builder builder1 = new CompiledField.Builder(decodeWithKeyNestedField(""), SearchUnionType.INSTANCE.type());
        // The SearchUnionType builder and the three-entry list7 go through
        // FieldSelectionBuilder.build, and the resulting list8 is used as the first fragment body
        // in compiledSelectionArray1.
        List list8 = FieldSelectionBuilder.build(builder1, list7);
        CompiledField compiledField8 = new CompiledField.Builder(decodeWithKeyNestedField(encodedFieldName), StringScalarTypes.INSTANCE.type()).build();
        List list9 = CollectionsKt.listOf(compiledField8);
        // Same shape as compiledSelectionArray0 one level up: a non-null string field plus two
        // fragments, here over list8 and list9.
        CompiledSelection[] compiledSelectionArray1 = new CompiledSelection[3];
        CompiledField compiledField9 = new CompiledField.Builder(decodeWithKeyNestedField(""), new CompiledNotNullType(StringScalarTypes.INSTANCE.type())).build();
        compiledSelectionArray1[0] = compiledField9;
        List list10 = CollectionsKt.listOf(decodeWithKeyNestedField(""));
        String decodeKey2 = decodeWithKeyNestedField("");
        compiledSelectionArray1[1] = new CompiledFragment.Builder(decodeKey2, list10).selections(list8).build();
        List list11 = CollectionsKt.listOf(decodeWithKeyNestedField(""));
        String decodeKey3 = decodeWithKeyNestedField("");
        compiledSelectionArray1[2] = new CompiledFragment.Builder(decodeKey3, list11).selections(list9).build();
        // list12 becomes the sub-selections of the FragmentUnionType field at index 9, which nests
        // the search union two fragments deep.
        List list12 = CollectionsKt.listOf(compiledSelectionArray1);
        CompiledField[] compiledFieldArray1 = new CompiledField[2];
        CompiledField compiledField10 = new CompiledField.Builder(decodeWithKeyNestedField(""), new CompiledNotNullType(StringScalarTypes.INSTANCE.type())).build();
        compiledFieldArray1[0] = compiledField10;
        CompiledField compiledField11 = new CompiledField.Builder(decodeWithKeyNestedField(""), new CompiledNotNullType(StringScalarTypes.INSTANCE.type())).build();
        compiledFieldArray1[1] = compiledField11;
        // Two non-null string fields, used as the sub-selections of the LinkObjectType field at
        // index 10.
        List list13 = CollectionsKt.listOf(compiledFieldArray1);
        // Top-level order: two non-null booleans, a string, three nullable floats, a string, then
        // the four object or union fields.
        CompiledField[] compiledFieldArray2 = new CompiledField[11];
        CompiledField.Builder builder2 = new CompiledField.Builder(decodeWithKeyNestedField(StringTable.getString(4610)), new CompiledNotNullType(BooleanScalarAdapter.INSTANCE.type()));
        CompiledField compiledField12 = builder2.build();
        compiledFieldArray2[0] = compiledField12;
        CompiledField compiledField13 = new CompiledField.Builder(decodeWithKeyNestedField(""), new CompiledNotNullType(BooleanScalarAdapter.INSTANCE.type())).build();
        compiledFieldArray2[1] = compiledField13;
        CompiledField compiledField14 = new CompiledField.Builder(decodeWithKeyNestedField(""), StringScalarTypes.INSTANCE.type()).build();
        compiledFieldArray2[2] = compiledField14;
        CompiledField compiledField15 = new CompiledField.Builder(decodeWithKeyNestedField(""), FloatTypes.INSTANCE.type()).build();
        compiledFieldArray2[3] = compiledField15;
        CompiledField compiledField16 = new CompiledField.Builder(decodeWithKeyNestedField(""), FloatTypes.INSTANCE.type()).build();
        compiledFieldArray2[4] = compiledField16;
        CompiledField compiledField17 = new CompiledField.Builder(decodeWithKeyNestedField(""), FloatTypes.INSTANCE.type()).build();
        compiledFieldArray2[5] = compiledField17;
        CompiledField compiledField18 = new CompiledField.Builder(decodeWithKeyNestedField(""), StringScalarTypes.INSTANCE.type()).build();
        compiledFieldArray2[6] = compiledField18;
        CompiledField.Builder builder3 = new CompiledField.Builder(decodeWithKeyNestedField(StringTable.getString(4611)), ArgumentObjectType.INSTANCE.type());
        CompiledVariable compiledVariable0 = new CompiledVariable(decodeWithKeyNestedField(""));
        // The argument's value is a CompiledVariable, so it is read from the operation's variables
        // at execution time. The false flag marks it as not a cache-key argument.
        CompiledField compiledField19 = builder3.arguments(CollectionsKt.listOf(new CompiledArgument(decodeWithKeyNestedField(""), compiledVariable0, false))).selections(list0).build();
        compiledFieldArray2[7] = compiledField19;
        CompiledField compiledField20 = new CompiledField.Builder(decodeWithKeyNestedField(""), ContainerObjectType.INSTANCE.type()).selections(list2).build();
        compiledFieldArray2[8] = compiledField20;
        CompiledField compiledField21 = new CompiledField.Builder(decodeWithKeyNestedField(""), FragmentUnionType.INSTANCE.type()).selections(list12).build();
        compiledFieldArray2[9] = compiledField21;
        CompiledField compiledField22 = new CompiledField.Builder(decodeWithKeyNestedField(""), LinkObjectType.INSTANCE.type()).selections(list13).build();
        compiledFieldArray2[10] = compiledField22;
        // Published only after every nested list is complete, so readers never see a half-built
        // tree.
        selections = CollectionsKt.listOf(compiledFieldArray2);
    }
}
