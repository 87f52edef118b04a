/*
 * Assembles fields, a root selection set of twelve fields in Apollo's compiled form. Sub-selection
 * lists and argument maps are built first into locals, then attached by the builders in the final
 * list, so each local must exist before fields is assigned. Two fields select the same encoded
 * name under different aliases and argument values. The last field is a list of a polymorphic type
 * whose selections mix a non-null string field with two inline fragments; one of these reuses
 * ItemSelections2.entries, so initializing this class also initializes that one.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.input.AliasedListTypes;
import app.graphql.input.ArgumentObjectType;
import app.graphql.input.CustomScalarTypes;
import app.graphql.input.DetailObjectType;
import app.graphql.input.NestedObjectType;
import app.graphql.input.PolymorphicObjectType;
import app.graphql.input.RootEnumType;
import app.graphql.input.RootObjectType;
import app.graphql.input.StringScalarTypes;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.StringTable;

public abstract class RootSelections2 {
    public static char[] key;
    public static final List fields;

    static {
        // Two nullable string fields; the second one's name is read from StringTable rather than
        // written inline.
        List rootObjectSelections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(StringTable.get(4564)), StringScalarTypes.companion.getType()).build()});
        // Each of these two lists holds one nullable string field, attached below to the
        // argument-taking object field and to the nested object field respectively.
        List argumentObjectSelections = CollectionsKt.listOf(
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build());
        List nestedObjectSelections = CollectionsKt.listOf(
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build());
        // The first field is a nullable list of non-null strings: the list may be absent, but when
        // present none of its elements may be null.
        List detailObjectSelections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(StringTable.get(4565)),
                        new CompiledListType(new CompiledNotNullType(StringScalarTypes.companion.getType()))).build(),
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build()});
        // This list and the next have the same shape and become the sub-selections of the two
        // aliased fields, one list each.
        List firstAliasSelections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build()});
        List secondAliasSelections = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build()});
        // One encoded string serves as both type condition and only possible type for the two
        // fragments in polymorphicSelections, and it is decoded again at each use.
        String encodedTypeCondition = StringTable.get(4566);
        List polymorphicSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder(decodeString(""), new CompiledNotNullType(StringScalarTypes.companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(encodedTypeCondition), CollectionsKt.listOf(decodeString(encodedTypeCondition)))
                        .selections(ItemSelections2.entries).build(),
                new CompiledFragment.Builder(decodeString(encodedTypeCondition), CollectionsKt.listOf(decodeString(encodedTypeCondition)))
                        .selections(BaseSignInHandler.selections).build()});
        // These three encoded strings are shared by both aliased fields. The two fields therefore
        // differ only in alias, argument map and sub-selection list.
        String encodedAliasedName = StringTable.get(4568);
        String encodedNestedKey = StringTable.get(4569);
        String encodedArgumentName = StringTable.get(4570);
        // Argument value for the first aliased field: a map holding a plain string, a nested map
        // with 450 under the shared nested key, and a two-string list.
        Map firstAliasArguments = MapsKt.mapOf(new Pair[]{
                TuplesKt.to(decodeString(""), decodeString("")),
                TuplesKt.to(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(encodedNestedKey), 450))),
                TuplesKt.to(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString("")}))});
        // Same shape as firstAliasArguments, but the nested map holds 608 instead of 450.
        Map secondAliasArguments = MapsKt.mapOf(new Pair[]{
                TuplesKt.to(decodeString(""), decodeString("")),
                TuplesKt.to(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(encodedNestedKey), 608))),
                TuplesKt.to(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString("")}))});
        // The first and seventh fields each take one argument whose value is a one-entry map. The
        // tenth and eleventh fields select the same name with different arguments. GraphQL keys a
        // response by alias when one is given, so each of these two gets its own alias to keep
        // their results apart. The twelfth field is a nullable list whose elements take
        // polymorphicSelections.
        fields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder(decodeString(""), RootObjectType.companion.getType())
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""),
                                MapsKt.mapOf(TuplesKt.to(decodeString(""), decodeString(""))), false)))
                        .selections(rootObjectSelections).build(),
                new CompiledField.Builder(decodeString(StringTable.get(4567)), RootEnumType.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""),
                        new CompiledListType(new CompiledNotNullType(StringScalarTypes.companion.getType()))).build(),
                new CompiledField.Builder(decodeString(""), StringScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), CustomScalarTypes.companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ArgumentObjectType.companion.getType())
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""),
                                MapsKt.mapOf(TuplesKt.to(decodeString(""), decodeString(""))), false)))
                        .selections(argumentObjectSelections).build(),
                new CompiledField.Builder(decodeString(""), NestedObjectType.companion.getType())
                        .selections(nestedObjectSelections).build(),
                new CompiledField.Builder(decodeString(""), DetailObjectType.companion.getType())
                        .selections(detailObjectSelections).build(),
                new CompiledField.Builder(decodeString(encodedAliasedName),
                        new CompiledListType(new CompiledNotNullType(AliasedListTypes.companion.getType())))
                        .alias(decodeString(""))
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(encodedArgumentName), firstAliasArguments, false)))
                        .selections(firstAliasSelections).build(),
                new CompiledField.Builder(decodeString(encodedAliasedName),
                        new CompiledListType(new CompiledNotNullType(AliasedListTypes.companion.getType())))
                        .alias(decodeString(""))
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(encodedArgumentName), secondAliasArguments, false)))
                        .selections(secondAliasSelections).build(),
                new CompiledField.Builder(decodeString(""), new CompiledListType(PolymorphicObjectType.companion.getType()))
                        .selections(polymorphicSelections).build()});
    }

    // Builds the XOR key table on first use, then XORs each character with it.
    public static String decodeString(String sd) {
        if (RootSelections2.key == null) {
            RootSelections2.key = new char[32767];
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                // The constant 78 gives this class its own table. For example, index 0 yields (3 +
                // 3 + 78) % 63 = 21.
                seed = (seed + (seed ^ index) + 78) % 63;
                RootSelections2.key[index] = (char) seed;
            }
        }
        char[] decoded = new char[sd.length()];
        char[] chars = sd.toCharArray();
        for (int i = 0; i < sd.length(); i++) {
            // Every key value is below 64, so the XOR changes only the low six bits of each
            // character.
            decoded[i] = (char) (decoded[i] + (chars[i] ^ RootSelections2.key[i]));
        }
        return new String(decoded);
    }
}
