/*
 * Builds a three-field selection list once, at class initialization. One of the fields is an
 * object reference that carries its own nested list of a single non-null string field. Names come
 * from this class's decodeString, whose static key table is generated on the first call made
 * during the static block.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;

import input.ReferenceObjectType;
import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.DateScalarType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class CartFields {
    public static char[] key;
    public static final List SELECTIONS;

    static {
        CompiledNotNullType type = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String name = decodeString("");
        // This single-field list is built first because the reference field at index 2 takes it as
        // its nested selections.
        List idFields = CollectionsKt.listOf(new CompiledField.Builder(name, type).build());
        CompiledField[] fields = new CompiledField[3];
        // The first two top-level fields are non-null leaf scalars with no sub-selections.
        CompiledNotNullType type1 = new CompiledNotNullType(BooleanScalarAdapter.Companion.getType());
        String name1 = decodeString(StringTable.getString(4521));
        fields[0] = new CompiledField.Builder(name1, type1).build();
        CompiledNotNullType type2 = new CompiledNotNullType(DateScalarType.Companion.getType());
        String name2 = decodeString("");
        fields[1] = new CompiledField.Builder(name2, type2).build();
        CompiledNotNullType type3 = new CompiledNotNullType(ReferenceObjectType.Companion.getType());
        String name3 = decodeString("");
        // selections(idFields) nests the earlier list under this object field, so a response must
        // supply that sub-field inside the reference.
        fields[2] = new CompiledField.Builder(name3, type3).selections(idFields).build();
        // The list order matches the array: the boolean-typed field, then the date field, then the
        // reference field.
        SELECTIONS = CollectionsKt.listOf(fields);
    }

    // XORs each char with a lazily generated key stream.
    public static String decodeString(String s) {
        // Only the null check uses this snapshot; after the table is built, decoding reads
        // CartFields.key directly.
        char[] key = CartFields.key;
        int index = 0;
        if (key == null) {
            CartFields.key = new char[32767];
            int value = 3;
            for (int position = 0; position < 32767; position++) {
                // Same recurrence as the sibling classes but with the constant 11. Values stay in
                // 0..62 because the running value and the XOR term are never negative.
                value = (value + (value ^ position) + 11) % 63;
                CartFields.key[position] = (char) value;
            }
        }
        char[] decoded = new char[s.length()];
        char[] source = s.toCharArray();
        for (; index < s.length(); index++) {
            // The output array starts zeroed, so += acts as plain assignment. Because XOR undoes
            // itself, decoding a decoded string gives back the input.
            decoded[index] += (char) (source[index] ^ CartFields.key[index]);
        }
        return new String(decoded);
    }
}
