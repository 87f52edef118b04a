/*
 * Builds a lazy list for a cursor-paged section: a leading adapter entry, one entry per item, a
 * footer, and, when another page exists outside preview mode, a trailing AuthCallbacks entry.
 * renderSection owns the LazyColumn and its scroll state, while the other two functions only
 * append to a LazyListScope that the caller supplies.
 */
package app.section.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.graphql.DetailsFragment
import com.netflix.depp.api.SectionContext
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.header.SectionHeader
import ui.lazy.SectionHost
import ui.lazy.SectionResult
import ui.lazy.SectionResultItems
import ui.lazy.SectionResultNone

/**
 * Yields the label of the entity's details, or null when details is null; a non-null details that
 * is not a DetailsFragment makes the cast throw.
 */
internal fun entityValue(entity: ServerElementEntityData): Any? =
    (entity.details as DetailsFragment?)?.label

@Composable
internal fun renderSection(
    host: SectionHost,
    context: SectionContext,
    data: ServerElementSectionData.CursorSectionData,
) {
    // The same remembered state drives the column and is also handed to SectionHeader.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
    ) {
        addSectionItems(host, context, data, this)
    }
    SectionHeader(context, data, listState)
}

internal fun addSectionItems(
    host: SectionHost,
    context: SectionContext,
    data: ServerElementSectionData.CursorSectionData,
    scope: LazyListScope,
) {
    // For example, hasNextPage true outside preview gives SectionResultItems, so AuthCallbacks
    // follows the footer; any other outcome appends nothing.
    if (addItemsAndFooter(host, context, data, scope) == SectionResultItems) {
        scope.item {
            AuthCallbacks(data)
        }
    }
}

internal fun addItemsAndFooter(
    host: SectionHost,
    context: SectionContext,
    data: ServerElementSectionData.CursorSectionData,
    scope: LazyListScope,
): SectionResult {
    scope.item {
        ConditionalFragmentAdapter(host, context, data)
    }

    // This single 6dp bottom padding is shared by every item row.
    val itemModifier = Modifier.padding(bottom = 6.dp)
    val sectionItems = data.items
    val keyFn = GameUserStatusListener(::entityValue, sectionItems)
    scope.items(
        sectionItems.size,
        contentType = keyFn,
        itemContent = SelectProfileCallbackAdapter(sectionItems, itemModifier, host, context)
    )

    scope.item(content = ItemAdapter2.Footer.content())

    // A null anywhere along this chain counts as no next page, and preview mode also forces
    // SectionResultNone.
    val pageInfo = data.data.listing?.item?.entityConnection?.info
    return if (pageInfo?.hasNextPage == true && !context.isPreview) {
        SectionResultItems
    } else {
        SectionResultNone
    }
}
