/*
 * Routes each server section subtype to its renderer in two stages: addSection fills a lazy list
 * and reports whether more pages follow, and renderSection draws composable content. Cursor and
 * page sections add their own entries straight into the lazy scope, while list, unlisted and
 * single-item sections become one lazy entry that calls back into renderSection.
 */
package app.section.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.SectionContext
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.SectionHost
import ui.lazy.SectionRenderer
import ui.lazy.SectionResult
import ui.lazy.SectionResultNone
import ui.scope.SectionScope

/**
 * Section renderer for the server element section model.
 */
class ServerSectionRenderer : SectionRenderer<ServerElementSectionData> {

    override fun addSection(
        sectionScope: SectionScope,
        context: SectionContext,
        data: ServerElementSectionData,
        scope: LazyListScope,
        modifier: Modifier.Companion,
    ): SectionResult = when (data) {
        is ServerElementSectionData.CursorSectionData ->
            addItemsAndFooter(sectionScope, context, data, scope)
        is ServerElementSectionData.PageSectionData ->
            LeaderboardSession.addItemsAndFooter(sectionScope, context, data, scope)
        is ServerElementSectionData.ListSectionData,
        is ServerElementSectionData.UnlistedSectionData,
        is ServerElementSectionData.SingleItemSectionData -> {
            // These three subtypes always become exactly one entry with the shared contentType and
            // report SectionResultNone, so callers append nothing after them.
            scope.item(contentType = sectionContentType) {
                renderSection(
                    sectionScope,
                    context,
                    data,
                    Modifier,
                )
            }
            SectionResultNone
        }
    }

    @Composable
    override fun renderSection(
        host: SectionHost,
        context: SectionContext,
        section: ServerElementSectionData,
        modifier: Modifier,
    ) {
        // List, page and cursor sections draw nothing when their items are empty, while
        // single-item and unlisted sections always draw. The cursor branch's three-argument call
        // resolves to the top-level renderSection in ItemSection, not to this member.
        when (section) {
            is ServerElementSectionData.ListSectionData ->
                if (section.items.isNotEmpty()) renderListSection(host, context, section)

            is ServerElementSectionData.PageSectionData ->
                if (section.items.isNotEmpty()) LeaderboardSession.renderSection(host, context, section)

            is ServerElementSectionData.CursorSectionData ->
                if (section.items.isNotEmpty()) renderSection(host, context, section)

            is ServerElementSectionData.SingleItemSectionData ->
                renderSingleItem(host, context, section)

            is ServerElementSectionData.UnlistedSectionData ->
                renderUnknownSection(host, context, section)
        }
    }

    private companion object {
        /**
         * Decoded once when the companion initializes and then reused for every wrapped entry.
         */
        val sectionContentType: String = StringDecoder.decode("")
    }
}
