/*
 * Holds in entries a GraphQL selection set in Apollo's compiled form: one non-null string field,
 * then four inline fragments, each reusing the selections list of another class in this package.
 * Every name and type condition goes through decodeString. Reading entries therefore runs this
 * class's static block, which loads each referenced class and builds key on the first decode.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections2 {
    /**
     * Filled by the first decodeString call, which happens inside the static block below. It has
     * no initializer, so nothing resets it after that.
     */
    public static char[] key;
    public static final List entries;

    static {
        entries = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(NgpLeaderboard2.selections).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ConditionalFragmentAdapter.selections).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ItemAdapters.selections).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(FragmentAdapterA.selections).build()});
    }

    // Builds the XOR key table on first use, then XORs each character with it.
    public static String decodeString(String s) {
        if (FragmentSelections2.key == null) {
            FragmentSelections2.key = new char[32767];
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                // Each step stays in 0..62 because seed starts at 3, the sum is never negative,
                // and it is reduced mod 63. For example, index 0 gives (3 + 3 + 118) % 63 = 61.
                seed = (seed + (seed ^ index) + 118) % 63;
                FragmentSelections2.key[index] = (char) seed;
            }
        }
        char[] decoded = new char[s.length()];
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            decoded[i] = (char) (decoded[i] + (chars[i] ^ FragmentSelections2.key[i]));
        }
        return new String(decoded);
    }
}
