package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

// The selection list of one object field: the field built with its own sub-selections.
public abstract class AgentContract {
    public static List<CompiledSelection> withSelections(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return CollectionsKt.<CompiledSelection>listOf(field.selections(selections).build());
    }
}
