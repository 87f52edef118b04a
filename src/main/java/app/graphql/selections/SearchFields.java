/*
 * Builds a seven-entry selection list at class initialization: one non-null string field, then six
 * inline fragments. Each fragment wraps its own small field list. Five of those lists hold one
 * non-null field named by decoding the same table string. The sixth adds a nullable string field.
 * decodeString builds the static key table on its first call and reuses it.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.IntScalarType;
import input.StringScalarCompanion;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class SearchFields {
    public static char[] key;
    public static final List SELECTIONS;

    static {
        IntScalarType scalarType = BooleanScalarAdapter.Companion;
        CompiledNotNullType type = new CompiledNotNullType(scalarType.getType());
        // The table string is fetched once and decoded repeatedly. Because the key table is
        // deterministic, every decodeString(name) call returns an equal string.
        String name = StringTable.getString(4523);
        // The local named key is a String that shadows the static char[] field. decodeString still
        // reads SearchFields.key explicitly, so there is no clash.
        String key = decodeString(name);
        // Each single-field list below is a distinct object even though the fields share a name
        // and type, so every fragment gets its own selection list.
        List nodeFields = CollectionsKt.listOf(new CompiledField.Builder(key, type).build());
        CompiledNotNullType type1 = new CompiledNotNullType(scalarType.getType());
        String key1 = decodeString(name);
        List listFields = CollectionsKt.listOf(new CompiledField.Builder(key1, type1).build());
        CompiledNotNullType type2 = new CompiledNotNullType(scalarType.getType());
        String key2 = decodeString(name);
        List countFields = CollectionsKt.listOf(new CompiledField.Builder(key2, type2).build());
        // pageFields is the only sub-list with two fields: the shared-name non-null field and a
        // nullable string field.
        CompiledField[] fields = new CompiledField[2];
        CompiledNotNullType type3 = new CompiledNotNullType(scalarType.getType());
        String key3 = decodeString(name);
        fields[0] = new CompiledField.Builder(key3, type3).build();
        StringScalarCompanion stringScalar = StringScalarTypes.Companion;
        CustomScalarType type4 = stringScalar.getType();
        String key4 = decodeString("");
        fields[1] = new CompiledField.Builder(key4, type4).build();
        List pageFields = CollectionsKt.listOf(fields);
        CompiledNotNullType type5 = new CompiledNotNullType(scalarType.getType());
        String key5 = decodeString(name);
        List dateFields = CollectionsKt.listOf(new CompiledField.Builder(key5, type5).build());
        CompiledNotNullType type6 = new CompiledNotNullType(scalarType.getType());
        String key6 = decodeString(name);
        List flagFields = CollectionsKt.listOf(new CompiledField.Builder(key6, type6).build());
        // Index 0 is a plain non-null field. Indices 1 to 6 are fragments, each limited to one
        // possible type name and each nesting one of the six lists built above, in order.
        CompiledSelection[] selections = new CompiledSelection[7];
        CompiledNotNullType type7 = new CompiledNotNullType(stringScalar.getType());
        String key7 = decodeString("");
        selections[0] = new CompiledField.Builder(key7, type7).build();
        List list6 = CollectionsKt.listOf(decodeString(""));
        String key8 = decodeString("");
        // The fragment applies nodeFields only when the object's type is the single name in list6.
        selections[1] = new CompiledFragment.Builder(key8, list6).selections(nodeFields).build();
        List list7 = CollectionsKt.listOf(decodeString(""));
        String key9 = decodeString("");
        selections[2] = new CompiledFragment.Builder(key9, list7).selections(listFields).build();
        List list8 = CollectionsKt.listOf(decodeString(""));
        String key10 = decodeString("");
        selections[3] = new CompiledFragment.Builder(key10, list8).selections(countFields).build();
        List list9 = CollectionsKt.listOf(decodeString(""));
        String key11 = decodeString("");
        // This fragment nests the two-field pageFields list.
        selections[4] = new CompiledFragment.Builder(key11, list9).selections(pageFields).build();
        List list10 = CollectionsKt.listOf(decodeString(""));
        String key12 = decodeString("");
        selections[5] = new CompiledFragment.Builder(key12, list10).selections(dateFields).build();
        List list11 = CollectionsKt.listOf(decodeString(""));
        String key13 = decodeString("");
        selections[6] = new CompiledFragment.Builder(key13, list11).selections(flagFields).build();
        // The published list keeps the array order: the field first, then the six fragments.
        SELECTIONS = CollectionsKt.listOf(selections);
    }

    // XORs each char with a lazily generated key stream.
    public static String decodeString(String s) {
        char[] key = SearchFields.key;
        int index = 0;
        if (key == null) {
            // The table is filled once with 32767 entries; an input longer than that would index
            // past its end.
            SearchFields.key = new char[32767];
            int value = 3;
            for (int position = 0; position < 32767; position++) {
                // The constant 58 gives this class its own key stream. Values stay in 0..62
                // because all the summed terms are non-negative.
                value = (value + (value ^ position) + 58) % 63;
                SearchFields.key[position] = (char) value;
            }
        }
        char[] decoded = new char[s.length()];
        char[] source = s.toCharArray();
        for (; index < s.length(); index++) {
            // Each output char is the input char XOR the key entry at the same index; the zeroed
            // array makes += an assignment.
            decoded[index] += (char) (source[index] ^ SearchFields.key[index]);
        }
        return new String(decoded);
    }
}
