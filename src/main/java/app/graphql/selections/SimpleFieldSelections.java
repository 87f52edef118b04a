/*
 * Exposes fields, a one-element selection set holding a single non-null boolean field. Its name is
 * read from StringTable and decoded with this class's table when the class initializes.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.input.BooleanScalarAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class SimpleFieldSelections {
    public static char[] key;
    public static final List fields;

    static {
        // Wrapping the boolean type in CompiledNotNullType marks the field as never null in a
        // response.
        fields = CollectionsKt.listOf(new CompiledField.Builder(decodeString(StringTable.get(4563)), new CompiledNotNullType(BooleanScalarAdapter.companion.getType())).build());
    }

    // Builds the XOR key table on first use, then XORs each character with it.
    public static String decodeString(String s) {
        if (SimpleFieldSelections.key == null) {
            SimpleFieldSelections.key = new char[32767];
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                // The constant 103 sets this table apart from the others. For example, index 0
                // yields (3 + 3 + 103) % 63 = 46.
                seed = (seed + (seed ^ index) + 103) % 63;
                SimpleFieldSelections.key[index] = (char) seed;
            }
        }
        char[] decoded = new char[s.length()];
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            decoded[i] = (char) (decoded[i] + (chars[i] ^ SimpleFieldSelections.key[i]));
        }
        return new String(decoded);
    }
}
