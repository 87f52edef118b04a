/*
 * Composes a server-driven section as a horizontal carousel inside SectionBody.Container, then
 * emits the section header. One LazyListState is shared: the row scrolls with it, LazyListEvents
 * watches it with a half-visibility threshold, and SectionHeader.Content receives it too. The
 * row's items come from ServerElementRow.buildItems, which gets the remembered events and
 * coroutine scope so it can report impressions.
 */
package app.section.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.ElementApi
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.ListSectionData
import ui.section.SectionBody
import header.SectionHeader
import ui.lazy.SectionHost
import app.lazylist.LazyListEvents
import lazylist.ScrollThreshold

@Composable
fun ServerElementSection(
    host: SectionHost,
    api: ElementApi,
    section: ListSectionData,
) {
    val sectionModel = section.data

    // Coroutines launched for impression events run in this scope, which is cancelled when this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val rowState = rememberLazyListState()
    // A new set is built on every recomposition, but only the first one reaches LazyListEvents
    // because the remember below has no keys.
    val threshold = setOf(ScrollThreshold(0.5f))
    val styles = remember { LazyListEvents(rowState, threshold) }

    SectionBody.Container(
        sectionScope = host,
        api = api,
        data = section,
        content = {
            // Row carousel
            LazyRow(
                state = rowState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                contentPadding = PaddingValues(start = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Here this is the LazyRow's LazyListScope, so buildItems adds its items straight
                // into the carousel.
                ServerElementRow.buildItems(
                    section = section,
                    sectionModel = sectionModel,
                    actions = host,
                    api = api,
                    styles = styles,
                    scope = scope,
                    itemScope = this
                )
            }

        }
    )
    // Emitted after the container and given the same rowState the carousel scrolls with.
    SectionHeader.Content(
        api,
        section,
        rowState
    )
}
