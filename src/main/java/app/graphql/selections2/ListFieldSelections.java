/*
 * Builds, at class load, the compiled selection for a non-null list of non-null TagObjectType
 * entries and stores it in listSelections. It first makes three flat field lists, each opened by a
 * non-null field typed by intType. The first list adds a non-null string and a non-null date,
 * while the second and third add a nullable string. These lists become the bodies of three
 * single-type fragments that follow a non-null string field. That four-entry list is then attached
 * with one variable-bound argument.
 */
package app.graphql.selections2;

import app.graphql.selections.FieldArgumentLists;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.input.DateScalarType;
import app.graphql.input.TagObjectType;
import app.graphql.input.IntScalarType;
import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.StringScalarCompanion;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ListFieldSelections {
    public static char[] listKeyTable;
    public static final List<CompiledSelection> listSelections;
    // Reverses the XOR encoding of this class's string constants.
    public static String decode(String s) {
        // The table is filled on the first call, using the recurrence seeded with 3 and the
        // constant 27. Each entry ends up in 0..62 because of the modulo 63.
        if (listKeyTable == null) {
            listKeyTable = new char[Short.MAX_VALUE];
            int init = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                init = ((init ^ i) + init + 27) % 63;
                listKeyTable[i] = (char) init;
            }
        }
        final char[] buf = new char[s.length()];
        final char[] input = s.toCharArray();
        for (int j = 0; j < s.length(); j++) {
            // Position j is XORed with entry j. The output has the same length as the input.
            buf[j] += (char) (input[j] ^ listKeyTable[j]);
        }
        return new String(buf);
    }
    static {
        BooleanScalarAdapter intType = IntScalarType.Companion;
        StringScalarCompanion stringType = StringScalarTypes.Companion;
        CompiledField[] fragmentA = new CompiledField[3];
        fragmentA[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(intType.getType()))).build();
        fragmentA[1] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        fragmentA[2] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(DateScalarType.Companion.getType()))).build();
        List fragmentAFields = CollectionsKt.listOf(fragmentA);
        CompiledField[] fragmentB = new CompiledField[2];
        fragmentB[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(intType.getType()))).build();
        // Here the string field has no CompiledNotNullType wrapper, unlike fragmentA's, so the
        // response may carry null for it.
        fragmentB[1] = (new CompiledField.Builder(decode(""), stringType.getType())).build();
        List fragmentBFields = CollectionsKt.listOf(fragmentB);
        CompiledField[] fragmentC = new CompiledField[2];
        fragmentC[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(intType.getType()))).build();
        fragmentC[1] = (new CompiledField.Builder(decode(""), stringType.getType())).build();
        List fragmentCFields = CollectionsKt.listOf(fragmentC);
        // Slot 0 is the string field. Slots 1 to 3 are the fragments over fragmentA, fragmentB and
        // fragmentC, in that order.
        CompiledSelection[] inner = new CompiledSelection[4];
        inner[0] = (new CompiledField.Builder(decode(""), new CompiledNotNullType(stringType.getType()))).build();
        inner[1] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(fragmentAFields).build();
        inner[2] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(fragmentBFields).build();
        inner[3] = (new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode("")))).selections(fragmentCFields).build();
        List fragmentInner = CollectionsKt.listOf(inner);
        // Read the type from the outside in: the list itself is non-null, and each of its elements
        // is a non-null TagObjectType.
        CompiledField.Builder listField = new CompiledField.Builder(decode(""), new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TagObjectType.Companion.getType()))));
        // The same decoded key names both the argument and its variable, which ties the argument
        // to the operation variable of that name. The false passed below is the key flag.
        String nameKey = StringTable.lookup(4881);
        CompiledVariable nameVar = new CompiledVariable(decode(nameKey));
        CompiledArgument nameArg = new CompiledArgument(decode(nameKey), nameVar, false);
        // The argument, the list field builder and the four-entry list all go to
        // FieldArgumentLists.withArgument, and its result becomes the published selection.
        listSelections = FieldArgumentLists.withArgument(nameArg, listField, fragmentInner);
    }
}
