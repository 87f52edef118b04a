package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

// The selection list of one object field: the field built with its own sub-selections.
public abstract class FieldSelectionBuilder {
    public static List<CompiledSelection> build(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return CollectionsKt.<CompiledSelection>listOf(field.selections(selections).build());
    }

    public static List<CompiledSelection> buildSelections(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return build(field, selections);
    }

    public static List<CompiledSelection> selectionsOf(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return build(field, selections);
    }
}
