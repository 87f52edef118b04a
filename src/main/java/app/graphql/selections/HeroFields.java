/*
 * Assembles a five-field selection list at class initialization. It first builds two nested lists:
 * a two-field node list, and an option list produced by FieldArgumentLists.withArgument. That
 * option list attaches a map-valued argument to a field builder. The nested lists are then hung
 * under a list-typed field and an object-typed field. Every name and argument key comes from
 * decodeString, whose static key table is generated on the first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.BooleanScalarType;
import input.StringScalarCompanion;
import app.graphql.input.EnumValue;
import app.graphql.input.ListItemType;
import input.OptionItemObjectType;
import input.OptionsObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.StringTable;

public abstract class HeroFields {
    public static char[] key;
    public static final List SELECTIONS;

    static {
        CompiledField[] fields = new CompiledField[2];
        CompiledNotNullType type = new CompiledNotNullType(EnumValue.Companion.getType());
        String name = decodeString("");
        fields[0] = new CompiledField.Builder(name, type).build();
        CompiledNotNullType type1 = new CompiledNotNullType(BooleanScalarType.Companion.getType());
        String name1 = decodeString("");
        fields[1] = new CompiledField.Builder(name1, type1).build();
        // nodeFields is built before the parent because it becomes the sub-selection of the
        // list-typed field at index 3 of fields1.
        List nodeFields = CollectionsKt.listOf(fields);
        // The companion is kept in a local so that the id field and the two nullable string fields
        // at indices 1 and 2 all take their type from the same call.
        StringScalarCompanion scalarType = StringScalarTypes.Companion;
        CustomScalarType stringType = scalarType.getType();
        String idName = decodeString(StringTable.getString(4511));
        // This scalar field is nullable: it is not wrapped in CompiledNotNullType, unlike the enum
        // and boolean fields above.
        List scalarFields = CollectionsKt.listOf(new CompiledField.Builder(idName, stringType).build());
        ObjectType objectType = OptionItemObjectType.Companion.getType();
        String optionsName = decodeString(StringTable.getString(4512));
        // The builder is handed to withArgument unbuilt, so that call can attach the argument and
        // the scalarFields sub-selection before building.
        CompiledField.Builder builder = new CompiledField.Builder(optionsName, objectType);
        // The argument value is a map of three pairs. The first pair maps to a string, the second
        // to a two-entry string map, and the third to a one-entry map holding the integer 96.
        Pair[] pairs = new Pair[3];
        pairs[0] = TuplesKt.to(decodeString(StringTable.getString(4513)), decodeString(""));
        // MapsKt.mapOf keeps the last value when keys repeat, so entries with equal decoded keys
        // would collapse to one.
        Map map = MapsKt.mapOf(TuplesKt.to(decodeString(""), decodeString(StringTable.getString(4514))),
                TuplesKt.to(decodeString(""), decodeString(StringTable.getString(4515))));
        pairs[1] = TuplesKt.to(decodeString(""), map);
        // The value is boxed as an Integer because the map holds objects.
        Integer integer = 96;
        Map map1 = MapsKt.mapOf(TuplesKt.to(decodeString(""), integer));
        pairs[2] = TuplesKt.to(decodeString(""), map1);
        // mapOf(pairs) makes the nested structure the single value of the argument named below.
        Map map2 = MapsKt.mapOf(pairs);
        String argName = decodeString("");
        // The false flag marks the argument as not a key argument. The returned list becomes the
        // sub-selection of the object field at index 4.
        List optionFields = FieldArgumentLists.withArgument(new CompiledArgument(argName, map2, false), builder, scalarFields);
        CompiledField[] fields1 = new CompiledField[5];
        CompiledNotNullType type4 = new CompiledNotNullType(BooleanScalarAdapter.Companion.getType());
        String name4 = decodeString("");
        fields1[0] = new CompiledField.Builder(name4, type4).build();
        CustomScalarType type5 = scalarType.getType();
        String name5 = decodeString("");
        fields1[1] = new CompiledField.Builder(name5, type5).build();
        CustomScalarType type6 = scalarType.getType();
        String name6 = decodeString("");
        fields1[2] = new CompiledField.Builder(name6, type6).build();
        CompiledListType type7 = new CompiledListType(ListItemType.Companion.getType());
        String name7 = decodeString("");
        // The list-typed field reuses nodeFields, so each list element is read with the enum and
        // boolean fields.
        fields1[3] = new CompiledField.Builder(name7, type7).selections(nodeFields).build();
        ObjectType type8 = OptionsObjectType.Companion.getType();
        String name8 = decodeString("");
        // The object field carries the option selection that withArgument produced, argument
        // included.
        fields1[4] = new CompiledField.Builder(name8, type8).selections(optionFields).build();
        SELECTIONS = CollectionsKt.listOf(fields1);
    }

    // XORs each char with a lazily generated key stream.
    public static String decodeString(String s) {
        char[] key = HeroFields.key;
        int index = 0;
        if (key == null) {
            // The key table is filled on the first decode during class initialization and kept for
            // all later calls. Inputs longer than 32767 characters would run past it.
            HeroFields.key = new char[32767];
            int value = 3;
            for (int position = 0; position < 32767; position++) {
                // The constant 36 sets this class's table apart. Entries lie in 0..62 because
                // every term is non-negative.
                value = (value + (value ^ position) + 36) % 63;
                HeroFields.key[position] = (char) value;
            }
        }
        char[] decoded = new char[s.length()];
        char[] source = s.toCharArray();
        for (; index < s.length(); index++) {
            // Each output char is the input char XOR the key entry at the same position; the
            // zeroed array makes += an assignment.
            decoded[index] += (char) (source[index] ^ HeroFields.key[index]);
        }
        return new String(decoded);
    }
}
