/*
 * Defines fields: a non-null custom-scalar field and an object field. The object field's
 * sub-selection holds four nullable custom-scalar fields, one non-null string and one nullable
 * string. The inner list is built first because the outer builder takes it as an argument. All
 * names come from this class's decodeString, whose key recurrence adds 48.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.input.CustomScalarTypes;
import app.graphql.input.PairedObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PairedFieldSelections {
    public static char[] key;
    public static final List fields;

    static {
        // Typed as CompiledField[] rather than CompiledSelection[] because it holds plain fields
        // and no fragments.
        List objectSelections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build()});
        // The second field's type is not wrapped in CompiledNotNullType, so the whole object may
        // be null even though one of its own fields is non-null.
        fields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypes.companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), PairedObjectType.companion.getType()).selections(objectSelections).build()});
    }

    // Builds the XOR key table on first use, then XORs each character with it.
    public static String decodeString(String s) {
        if (PairedFieldSelections.key == null) {
            PairedFieldSelections.key = new char[32767];
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                // The constant 48 differs from the other selection classes. A string encoded for
                // another class's table decodes to different text here, so inputs must be encoded
                // against this recurrence.
                seed = (seed + (seed ^ index) + 48) % 63;
                PairedFieldSelections.key[index] = (char) seed;
            }
        }
        char[] decoded = new char[s.length()];
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            decoded[i] = (char) (decoded[i] + (chars[i] ^ PairedFieldSelections.key[i]));
        }
        return new String(decoded);
    }
}
