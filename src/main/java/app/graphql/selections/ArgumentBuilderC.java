package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

// The selection list of one object field that takes one argument.
public abstract class ArgumentBuilderC {
    public static List<CompiledSelection> build(CompiledArgument argument, CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return CollectionsKt.<CompiledSelection>listOf(field.arguments(CollectionsKt.listOf(argument)).selections(selections).build());
    }

    public static List<CompiledSelection> buildSelections(CompiledArgument argument, CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return build(argument, field, selections);
    }
}
