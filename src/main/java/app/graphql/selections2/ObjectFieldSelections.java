/*
 * Builds, at class load, a two-level compiled selection for a SessionObjectType field and stores
 * it in objectSelections. A list holding a date field and a boolean field becomes the body of an
 * AccountObjectType field. That field sits after a SessionEnumType field in the session list. No
 * field here is wrapped in CompiledNotNullType, and none takes arguments.
 */
package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledSelection;
import app.graphql.selections.FieldSelectionBuilder;

import com.apollographql.apollo3.api.CompiledField;

import app.graphql.input.BooleanScalarType;
import app.graphql.input.DateScalarType;
import app.graphql.input.SessionEnumType;
import app.graphql.input.AccountObjectType;
import app.graphql.input.SessionObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectFieldSelections {
    public static char[] objectKeyTable;
    public static final List<CompiledSelection> objectSelections;
    // Reverses the XOR encoding of this class's string constants.
    public static String decode(String s) {
        // The table is filled on first use from seed 3 with the constant 32, and every entry falls
        // in 0..62.
        if (objectKeyTable == null) {
            objectKeyTable = new char[Short.MAX_VALUE];
            int init = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                init = ((init ^ i) + init + 32) % 63;
                objectKeyTable[i] = (char) init;
            }
        }
        final char[] buf = new char[s.length()];
        final char[] input = s.toCharArray();
        for (int j = 0; j < s.length(); j++) {
            // Input index j is XORed with table index j.
            buf[j] += (char) (input[j] ^ objectKeyTable[j]);
        }
        return new String(buf);
    }
    static {
        CompiledField[] accountFields = new CompiledField[2];
        accountFields[0] = (new CompiledField.Builder(decode(""), DateScalarType.Companion.getType())).build();
        accountFields[1] = (new CompiledField.Builder(decode(""), BooleanScalarType.Companion.getType())).build();
        List accountSelections = CollectionsKt.listOf(accountFields);
        CompiledField[] sessionFields = new CompiledField[2];
        sessionFields[0] = (new CompiledField.Builder(decode(""), SessionEnumType.Companion.getType())).build();
        // This field's body is accountSelections, so that list has to be built before this line.
        sessionFields[1] = (new CompiledField.Builder(decode(""), AccountObjectType.Companion.getType())).selections(accountSelections).build();
        List sessionSelections = CollectionsKt.listOf(sessionFields);
        // The session field builder and its two-entry list go to FieldSelectionBuilder.build,
        // whose result is published as objectSelections.
        objectSelections = FieldSelectionBuilder.build(new CompiledField.Builder(decode(""), SessionObjectType.Companion.getType()), sessionSelections);
    }
}
