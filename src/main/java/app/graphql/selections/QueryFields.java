/*
 * Builds, once at class load, the Apollo compiled selection list for a query result. The list has
 * five fields, and the third is an object field with its own two-field selection and one argument
 * bound to a variable. Field names come from decodeString, which XORs each character with a lazily
 * built key table. The input for two of the names is first looked up in StringTable.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.InnerObjectType;
import app.graphql.input.OuterObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class QueryFields {
    public static char[] ID;
    public static final List selections;

    static {
        // Inner selections: two nullable fields, both using the scalar type from
        // StringScalarTypes.
        CompiledField[] compiledFieldArr = new CompiledField[2];
        CustomScalarType stringType = StringScalarTypes.INSTANCE.scalarType();
        compiledFieldArr[0] = new CompiledField.Builder(decodeString(""), stringType).build();
        CustomScalarType integerType = StringScalarTypes.INSTANCE.scalarType();
        compiledFieldArr[1] = new CompiledField.Builder(decodeString(StringTable.lookup(4602)), integerType).build();
        List listOf = CollectionsKt.listOf((Object[]) compiledFieldArr);
        ObjectType resultType = InnerObjectType.INSTANCE.objectType();
        CompiledField.Builder builder = new CompiledField.Builder(decodeString(""), resultType);
        // ArgumentBuilderC.build receives the variable-bound argument, the builder and the inner
        // list; its result becomes the selections of the object field at index 2.
        List buildArguments = ArgumentBuilderC.build(new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false), builder, listOf);
        CompiledField[] compiledFieldArr2 = new CompiledField[5];

        // The first two outer fields are wrapped as non-null; the last two are nullable.
        CompiledNotNullType stringWrapperType = new CompiledNotNullType(StringScalarTypes.INSTANCE.scalarType());
        compiledFieldArr2[0] = new CompiledField.Builder(decodeString(""), stringWrapperType).build();

        CompiledNotNullType boolNotNull = new CompiledNotNullType(BooleanScalarAdapter.INSTANCE.scalarType());
        compiledFieldArr2[1] = new CompiledField.Builder(decodeString(StringTable.lookup(4603)), boolNotNull).build();

        ObjectType objectWrapper = OuterObjectType.INSTANCE.objectType();
        compiledFieldArr2[2] = new CompiledField.Builder(decodeString(""), objectWrapper).selections(buildArguments).build();

        CustomScalarType behaviorType = StringScalarTypes.INSTANCE.scalarType();
        compiledFieldArr2[3] = new CompiledField.Builder(decodeString(""), behaviorType).build();

        CustomScalarType securityType = StringScalarTypes.INSTANCE.scalarType();
        compiledFieldArr2[4] = new CompiledField.Builder(decodeString(""), securityType).build();

        selections = CollectionsKt.listOf((Object[]) compiledFieldArr2);
    }
    public static String decodeString(String input) {
        // The XOR key table is built once, on first use.
        if (QueryFields.ID == null) {
            // Has Short.MAX_VALUE (32767) entries, so an input longer than that runs past the
            // table and throws ArrayIndexOutOfBoundsException.
            QueryFields.ID = new char[Short.MAX_VALUE];
            int key = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                // Each entry depends on the one before it. Starting from 3: i=0 gives
                // (3+3+19)%63=25, i=1 gives (25+24+19)%63=5, and i=2 gives (5+7+19)%63=31. Values
                // stay within 0..62, so the XOR changes only the low six bits of a character.
                key = (key + (key ^ i) + 19) % 63;
                QueryFields.ID[i] = (char) key;
            }
        }
        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            // The result array starts zeroed, so += acts as plain assignment. Because XOR with the
            // same table is its own inverse, applying it twice restores the input.
            result[i] += (char) (chars[i] ^ QueryFields.ID[i]);
        }

        return new String(result);
    }
}
