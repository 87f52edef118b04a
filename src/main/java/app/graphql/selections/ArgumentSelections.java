/*
 * Builds, once during class initialization, the Apollo compiled selections for one object field:
 * an argument bound to an operation variable, the field itself with an alias, and two nullable
 * subfields, all passed to ArgumentBuilderC.build, whose result is kept. Every name goes through
 * decodeString, so its first call, made from the static block, fills the key table.
 */
package app.graphql.selections;

import app.graphql.input.HistoryPageObjectType;
import app.graphql.input.StringScalarTypes;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ArgumentSelections
{
    // Key table for decodeString, built on first use.
    public static char[] t;

    public static final List argumentSelections;

    static {
        CompiledArgument argument = new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false);

        // The field builder is passed before build(), with only its alias set.
        argumentSelections = ArgumentBuilderC.build(
            argument,
            new CompiledField.Builder(
                decodeString(""),
                HistoryPageObjectType.INSTANCE.getType()).alias(decodeString("")),
                CollectionsKt.listOf(new CompiledField[] {
                    new CompiledField.Builder(decodeString(StringTable.getString(4548)), StringScalarTypes.INSTANCE.getType()).build(),
                    new CompiledField.Builder(decodeString(StringTable.getString(4549)), StringScalarTypes.INSTANCE.getType()).build()
                }
            )
        );
    }

    // Decodes a string by XOR with the generated key table.
    public static String decodeString(String str)
    {
        if (t == null)
        {
            t = new char[Short.MAX_VALUE];
            char i = 3;
            for (int a = 0; a < t.length; a++)
            {
                // Each key is reduced mod 63, so every entry lies in 0..62 and XOR flips only the
                // low six bits of a character. The constant 21 belongs to this class alone, so an
                // encoded input decodes correctly only here.
                i = (char) ((i + (i ^ a) + 21) % 63);
                t[a] = i;
            }
        }
        char[] fillArray = new char[str.length()];
        for (int i = 0; i < str.length(); i++)
        {
            fillArray[i] += str.toCharArray()[i] ^ t[i];
        }
        return new String(fillArray);
    }
}
