/*
 * Builds a fixed GraphQL selection tree once, in the static initializer, and exposes it as
 * selectionFields for Apollo's compiled selection API. decodeFieldName produces every field name,
 * type-condition name and alias at class load. It XORs each input char against a key table that it
 * builds on first use. Nested selection sets are built innermost first (author, union, image,
 * page-info, connection), because each outer field's builder receives the finished inner list. The
 * static block also reads the selection lists of InsertContinuation and CountBlock, so those
 * classes are initialized before this one finishes.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.input.AuthorObjectType;
import app.graphql.input.BooleanScalarType;
import app.graphql.input.ConnectionObjectType;
import app.graphql.input.DateScalarType;
import app.graphql.input.DetailsSecondAdapter;
import app.graphql.input.ImageObjectType;
import app.graphql.input.IntScalarType;
import app.graphql.input.PageInfoObjectType;
import app.graphql.input.StringScalarTypes;
import app.graphql.input.UnionTypeHolder3;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.StringTable;

public abstract class ExtendedSelections {
    /**
     * Key table shared by every decodeFieldName call. It is null until the first call, then filled
     * once with 32767 entries and reused.
     */
    public static char[] cipherTable;

    // Builds the XOR key table on first use, then decodes the given string with it.
    public static String decodeFieldName(String encoded) {
        // Lazy fill: the table is computed only on the first call, and later calls go straight to
        // decoding.
        if (cipherTable == null) {
            cipherTable = new char[32767];
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                // The running seed starts at 3 and only ever adds non-negative terms (seed, seed
                // XOR index, 17), so after % 63 every entry lies in 0..62. Each entry depends on
                // the one before, so the table must be filled in index order.
                seed = (seed + (seed ^ index) + 17) % 63;
                cipherTable[index] = (char) seed;
            }
        }
        // decoded starts zero-filled, so the addition below just stores the XOR result. Input
        // longer than 32767 chars would index past the key table, so inputs must stay within that
        // length.
        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < encoded.length(); index++) {
            // Each char is XORed with the key at the same position. XOR undoes itself, so running
            // the output through the same table gives back the input.
            decoded[index] = (char)(decoded[index] + (chars[index] ^ cipherTable[index]));
        }
        return new String(decoded);
    }

    /**
     * Top-level selection set of six fields, assigned exactly once at the end of the static block.
     */
    public static final List selectionFields;

    static {
        // Author sub-selection: a non-null string field plus an inline fragment whose selections
        // come from InsertContinuation.selectionFields.
        CompiledSelection[] authorSelectionArray = new CompiledSelection[2];
        CompiledNotNullType authorStringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String authorStringName = decodeFieldName("");
        authorSelectionArray[0] = new CompiledField.Builder(authorStringName, authorStringType).build();
        // Apollo's fragment builder takes a type condition and the list of possible concrete
        // types. Here that list holds a single decoded name.
        List authorPossibleTypes = CollectionsKt.listOf(decodeFieldName(""));
        String authorFragmentName = decodeFieldName("");
        authorSelectionArray[1] = new CompiledFragment.Builder(authorFragmentName, authorPossibleTypes).selections(InsertContinuation.selectionFields).build();
        List authorSelections = CollectionsKt.listOf(authorSelectionArray);
        CompiledSelection[] unionSelectionArray = new CompiledSelection[2];
        CompiledNotNullType unionStringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String unionStringName = decodeFieldName("");
        unionSelectionArray[0] = new CompiledField.Builder(unionStringName, unionStringType).build();
        // The same stored key is decoded twice, once for the possible-type list and once for the
        // type condition, so both name the same type.
        String unionFragmentKey = StringTable.get(0x11ee);
        List unionPossibleTypes = CollectionsKt.listOf(decodeFieldName(unionFragmentKey));
        String unionFragmentName = decodeFieldName(unionFragmentKey);
        unionSelectionArray[1] = new CompiledFragment.Builder(unionFragmentName, unionPossibleTypes).selections(CountBlock.selectionFields).build();
        List unionSelections = CollectionsKt.listOf(unionSelectionArray);
        // Image objects select a non-null string and a union-typed field. The union field carries
        // the fragment set built just above, so this must come after unionSelections exists.
        CompiledField[] imageFieldArray = new CompiledField[2];
        CompiledNotNullType imageStringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String imageStringName = decodeFieldName("");
        imageFieldArray[0] = new CompiledField.Builder(imageStringName, imageStringType).build();
        UnionType unionType = UnionTypeHolder3.Companion.getType();
        String unionName = decodeFieldName(StringTable.get(0x11ef));
        imageFieldArray[1] = new CompiledField.Builder(unionName, unionType).selections(unionSelections).build();
        List imageSelections = CollectionsKt.listOf(imageFieldArray);
        CompiledField[] pageInfoFieldArray = new CompiledField[2];
        // Page-info selections: a non-null boolean and a nullable string (the second has no
        // CompiledNotNullType wrapper).
        CompiledNotNullType flagType = new CompiledNotNullType(BooleanScalarType.Companion.getType());
        String flagName = decodeFieldName("");
        pageInfoFieldArray[0] = new CompiledField.Builder(flagName, flagType).build();
        CustomScalarType textType = StringScalarTypes.Companion.getType();
        String textName = decodeFieldName(StringTable.get(0x11f0));
        pageInfoFieldArray[1] = new CompiledField.Builder(textName, textType).build();
        List pageInfoSelections = CollectionsKt.listOf(pageInfoFieldArray);
        // Connection selections: a non-null int, a nullable list of non-null image objects
        // carrying imageSelections, and a non-null page-info object carrying pageInfoSelections.
        CompiledField[] connectionFieldArray = new CompiledField[3];
        CompiledNotNullType countType = new CompiledNotNullType(IntScalarType.Companion.getType());
        String countName = decodeFieldName("");
        connectionFieldArray[0] = new CompiledField.Builder(countName, countType).build();
        // Wrapping order matters: CompiledListType around CompiledNotNullType means the list
        // itself may be null, but none of its elements may.
        CompiledListType imageListType = new CompiledListType(new CompiledNotNullType(ImageObjectType.Companion.getType()));
        String imageListName = decodeFieldName(StringTable.get(0x11f1));
        connectionFieldArray[1] = new CompiledField.Builder(imageListName, imageListType).selections(imageSelections).build();
        CompiledNotNullType pageInfoType = new CompiledNotNullType(PageInfoObjectType.Companion.getType());
        String pageInfoName = decodeFieldName(StringTable.get(0x11f2));
        connectionFieldArray[2] = new CompiledField.Builder(pageInfoName, pageInfoType).selections(pageInfoSelections).build();
        List connectionSelections = CollectionsKt.listOf(connectionFieldArray);
        // Top level: a required string, the details custom scalar first required and then
        // optional, an optional date, an optional author object and an optional connection object.
        CompiledField[] fields = new CompiledField[6];
        CompiledNotNullType stringType = new CompiledNotNullType(StringScalarTypes.Companion.getType());
        String stringName = decodeFieldName("");
        fields[0] = new CompiledField.Builder(stringName, stringType).build();
        CompiledNotNullType detailsType = new CompiledNotNullType(DetailsSecondAdapter.Companion.getType());
        String detailsName = decodeFieldName("");
        fields[1] = new CompiledField.Builder(detailsName, detailsType).build();
        CustomScalarType optionalDetailsType = DetailsSecondAdapter.Companion.getType();
        String optionalDetailsName = decodeFieldName("");
        fields[2] = new CompiledField.Builder(optionalDetailsName, optionalDetailsType).build();
        CustomScalarType dateType = DateScalarType.Companion.getType();
        String dateName = decodeFieldName("");
        fields[3] = new CompiledField.Builder(dateName, dateType).build();
        ObjectType authorType = AuthorObjectType.Companion.getType();
        String authorName = decodeFieldName(StringTable.get(0x11f3));
        fields[4] = new CompiledField.Builder(authorName, authorType).selections(authorSelections).build();
        ObjectType connectionType = ConnectionObjectType.Companion.getType();
        String connectionName = decodeFieldName("");
        // alias sets the response key under which this connection field's result appears, separate
        // from the schema field name given to the builder.
        fields[5] = new CompiledField.Builder(connectionName, connectionType).alias(decodeFieldName("")).selections(connectionSelections).build();
        selectionFields = CollectionsKt.listOf(fields);
    }
}
