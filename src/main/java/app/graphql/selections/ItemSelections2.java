/*
 * Builds entries, the compiled selection set of one object. It has four scalar fields (non-null
 * string, non-null custom scalar, non-null boolean, nullable string), a list field with its own
 * one-field sub-selection, and two inline fragments that borrow selections from other classes.
 * Some names come from StringTable entries before decoding, so initializing this class also loads
 * StringTable and every class whose selections it borrows.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.CustomScalarTypes;
import app.graphql.input.NgpLeaderboard;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ItemSelections2 {
    public static char[] key;
    public static final List entries;

    static {
        // Built before entries because the list field below takes it as its sub-selection. The
        // inner field is nullable, since its type is not wrapped in CompiledNotNullType.
        List leaderboardSelections = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build());
        // Read once and decoded four times: both fragments use the same decoded text as their type
        // condition and as their only possible type.
        String encodedTypeCondition = StringTable.get(4562);
        entries = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder(decodeString(StringTable.get(4561)), new CompiledNotNullType(StringScalarTypes.companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(CustomScalarTypes.companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(BooleanScalarAdapter.companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), new CompiledListType(NgpLeaderboard.companion.getType())).selections(leaderboardSelections).build(),
                new CompiledFragment.Builder(decodeString(encodedTypeCondition), CollectionsKt.listOf(decodeString(encodedTypeCondition))).selections(GameUserStatusListener.selections).build(),
                new CompiledFragment.Builder(decodeString(encodedTypeCondition), CollectionsKt.listOf(decodeString(encodedTypeCondition))).selections(OnNgpLeaderboard2.selections).build()});
    }

    // Builds the XOR key table on first use, then XORs each character with it.
    public static String decodeString(String s) {
        if (ItemSelections2.key == null) {
            ItemSelections2.key = new char[32767];
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                seed = (seed + (seed ^ index) + 108) % 63;
                ItemSelections2.key[index] = (char) seed;
            }
        }
        char[] decoded = new char[s.length()];
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            // decoded starts zeroed, so this stores chars[i] XOR key[i]. Applying the method twice
            // returns the input. A string longer than the 32767-entry key throws
            // ArrayIndexOutOfBoundsException.
            decoded[i] = (char) (decoded[i] + (chars[i] ^ ItemSelections2.key[i]));
        }
        return new String(decoded);
    }
}
