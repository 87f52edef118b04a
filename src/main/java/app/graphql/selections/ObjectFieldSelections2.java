package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;

import app.graphql.input.BooleanScalarAdapter;
import app.graphql.input.ContainerObjectType;
import app.graphql.input.ObjectFieldType;
import app.graphql.input.StringScalarTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ObjectFieldSelections2 {
    public static char[] keyTableObjectField;
    public static final List selections;


    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String decodeWithKeyObjectField(String target) {
        int keyNumber = 0;
        if (keyTableObjectField == null) {
            keyTableObjectField = new char[32767];
            int state = 3;
            for (int index = 0; index < 32767; index++) {
                state = (state + (state ^ index) + 9) % 63;
                keyTableObjectField[index] = (char) state;
            }
        }
        char[] returnValue = new char[target.length()];
        char[] keyChars = target.toCharArray();
        while (keyNumber < target.length()) {
            returnValue[keyNumber] += (char) (keyChars[keyNumber] ^ keyTableObjectField[keyNumber]);
            keyNumber += 1;
        }
        return new String(returnValue);
    }


    static {
        CompiledField compiledField0 = new CompiledField.Builder(decodeWithKeyObjectField(""), StringScalarTypes.INSTANCE.type()).build();
        List list0 = CollectionsKt.listOf(compiledField0);
        CompiledField[] compiledFieldArray = new CompiledField[2];
        CompiledField compiledField1 = new CompiledField.Builder(decodeWithKeyObjectField(""), new CompiledNotNullType(StringScalarTypes.INSTANCE.type())).build();
        compiledFieldArray[0] = compiledField1;
        CompiledField.Builder builder0 = new CompiledField.Builder(decodeWithKeyObjectField(StringTable.getString(4606)), ObjectFieldType.INSTANCE.type());
        CompiledField compiledField2 = builder0.selections(list0).build();
        compiledFieldArray[1] = compiledField2;
        List list1 = CollectionsKt.listOf(compiledFieldArray);
        CompiledField[] compiledFieldArray1 = new CompiledField[2];
        CompiledField.Builder builder1 = new CompiledField.Builder(decodeWithKeyObjectField(StringTable.getString(4607)), new CompiledNotNullType(BooleanScalarAdapter.INSTANCE.type()));
        CompiledField compiledField3 = builder1.build();
        compiledFieldArray1[0] = compiledField3;
        CompiledField.Builder builder2 = new CompiledField.Builder(decodeWithKeyObjectField(""), ContainerObjectType.INSTANCE.type());
        CompiledField compiledField4 = builder2.selections(list1).build();
        compiledFieldArray1[1] = compiledField4;
        selections = CollectionsKt.listOf(compiledFieldArray1);
    }
}
