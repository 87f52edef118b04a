package ui.lazy

import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment

/**
 * Adds a section to a LazyListScope as a single item keyed by its model.
 */
abstract class LazyItemFactory {

    companion object {
        @JvmStatic
        fun <U : Fragment.Data, T : SectionModel> addLazyItem(
            renderer: SectionRenderer,
            host: SectionHost,
            api: com.netflix.depp.api.FragmentSource<U>,
            model: T,
            scope: androidx.compose.foundation.lazy.LazyListScope,
            modifier: Modifier
        ): SectionResult {
            scope.item(
                key = model,
                contentType = model::class.simpleName
            ) {
                renderer.render(host, api,model, modifier)
            }
            return PlaceholderItem
        }
    }
}
