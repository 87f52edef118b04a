/*
 * Fills a LazyListScope with one item per section entity and draws each through the host cast to
 * SectionScope. Each item's key comes from the node label plus its index, and a visibility tracker
 * on each item sends impression events through the ElementApi on the caller's coroutine scope.
 * After the list, when KeyLoadTask approves the page artwork, the last entity is added once more
 * as an extra item, followed by a spacer.
 */
package app.section.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ElementApi
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.ListSectionData
import graphql.NodeData
import app.graphql.PageFragment
import ui.lazy.SectionHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lazylist.ScrollEventSource
import lazylist.trackVisibility
import render.ItemRenderer
import render.ItemRendererImpl
import render.SectionScope
import render.SpacingHelper

internal object ServerElementRow {

    /**
     * Keys join the node label and index with no separator, so label "Row" at index 3 gives
     * "Row3"; a node that is not NodeData makes the cast throw.
     */
    private fun keyFor(index: Int, data: ServerElementEntityData): Any =
        "${(data.node as NodeData).label}$index"

    fun buildItems(
        section: ListSectionData,
        sectionModel: PageFragment,
        actions: SectionHost,
        api: ElementApi,
        styles: ScrollEventSource,
        scope: CoroutineScope,
        itemScope: LazyListScope,
    ) {
        val items = section.items

        itemScope.items(
            count = items.size,
            key = ItemKeyFunction(::keyFor, items),
            contentType = ItemContentTypeFunction(items)
        ) { idx ->
            val it = items[idx]

            // The tracker gets the same key as the lazy item. The visibility argument is ignored,
            // so every reported change sends an impression for this entity.
            val mod: Modifier = Modifier.trackVisibility(
                key = keyFor(idx, it),
                rowEvent = styles,
                onVisibilityChange = { _ ->
                    scope.launch { api.onEvent(UiEvent(it, UiEvent.Type.IMPRESSION)) }
                }
            )

            (actions as SectionScope).EntityItem(api, it, mod)
        }

        // When the artwork check passes, the last entity is shown again as a trailing item
        val actionData = sectionModel.artwork?.inner
        if (KeyLoadTask.shouldShowLastItem(actionData)) {
            // An empty item list adds no trailing item, even when the artwork check passes.
            section.items.lastOrNull()?.let { lastItem ->
                itemScope.item {
                    (ItemRenderer.current() as ItemRendererImpl).RenderEntity(lastItem, Modifier)
                    // The 16 spacing follows only the trailing entity, not the regular items.
                    SpacingHelper.Space(16, Modifier)
                }
            }
        }
    }
}
