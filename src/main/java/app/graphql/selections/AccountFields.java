/*
 * Builds, once when the class is initialized, an Apollo selection list of two non-null scalar
 * fields, with each field name produced by decodeString. decodeString fills the static key table
 * on its first call, which happens inside the static block, and later calls reuse that table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.DateScalarType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class AccountFields {
    public static char[] key;
    public static final List SELECTIONS;

    static {
        CompiledField[] fields = new CompiledField[2];
        // Wrapping the scalar type in CompiledNotNullType declares this field non-nullable in the
        // compiled selection.
        CompiledNotNullType type = new CompiledNotNullType(BooleanScalarAdapter.Companion.getType());
        String name = decodeString(StringTable.getString(4522));
        fields[0] = new CompiledField.Builder(name, type).build();
        CompiledNotNullType type1 = new CompiledNotNullType(DateScalarType.Companion.getType());
        String name1 = decodeString("");
        fields[1] = new CompiledField.Builder(name1, type1).build();
        // The published list keeps the array order, so field zero stays first.
        SELECTIONS = CollectionsKt.listOf(fields);
    }

    // XORs each char with a lazily generated key stream.
    public static String decodeString(String s) {
        // This local copy is only used to decide whether the table still has to be built; the
        // loops below read and write the static field directly.
        char[] key = AccountFields.key;
        int index = 0;
        if (key == null) {
            // The table is built once with 32767 entries, which limits how long an input can be: a
            // longer string would index past the table and throw ArrayIndexOutOfBoundsException.
            AccountFields.key = new char[32767];
            int value = 3;
            for (int position = 0; position < 32767; position++) {
                // Every operand is non-negative, so each entry falls in 0..62. Sibling classes use
                // the same recurrence with a different added constant, here 113, so each class
                // gets its own table.
                value = (value + (value ^ position) + 113) % 63;
                AccountFields.key[position] = (char) value;
            }
        }
        char[] decoded = new char[s.length()];
        char[] source = s.toCharArray();
        for (; index < s.length(); index++) {
            decoded[index] += (char) (source[index] ^ AccountFields.key[index]);
        }
        return new String(decoded);
    }
}
