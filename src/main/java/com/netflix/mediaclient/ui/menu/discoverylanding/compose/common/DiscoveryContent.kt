package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.nfgsdk.R

/*
 * The parts the landing pages share: the state of a LiveData, text in the page's colour, and the server-driven
 * sections (a spinner while they load, a message when they fail, a row of entities per section once loaded).
 */

@Composable
internal fun <T> LiveData<T>.observedState(): State<T?> {
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val observer = Observer<T> { state.value = it }
        observeForever(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

@Composable
internal fun PageText(text: String?, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    text?.takeIf { it.isNotEmpty() }?.let {
        Text(it, modifier, color = colorResource(R.color.primary_text_color), maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
internal fun DiscoverySections(viewState: DiscoveryViewState, eventHandler: DiscoveryMenuFragmentEventHandler) {
    when (viewState.loadingState) {
        LoadingState.INITIAL, LoadingState.LOADING -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        LoadingState.ERROR -> PageText(stringResource(R.string.error_try_again), Modifier.padding(24.dp))
        LoadingState.IDLE -> viewState.data?.let { page ->
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                page.sections.filter { it.items.isNotEmpty() }.forEach { section ->
                    SectionRow(section, eventHandler)
                }
            }
        }
    }
}

@Composable
private fun SectionRow(section: ServerElementSectionData, eventHandler: DiscoveryMenuFragmentEventHandler) {
    val context = LocalContext.current
    PageText(section.data.title, Modifier.padding(horizontal = 12.dp))
    LazyRow(
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        items(section.items.size) { index ->
            val entity = section.items[index]
            LaunchedEffect(entity) { eventHandler.handleEvent(Event.EntityImpression(entity)) }
            if (index == section.items.lastIndex) {
                LaunchedEffect(section) { eventHandler.handleEvent(Event.FetchMoreGamesForSection(section)) }
            }
            Box(
                Modifier.width(120.dp)
                    .background(colorResource(R.color.lolomo_row_dark_placeholder))
                    .clickable { eventHandler.handleEvent(Event.EntityClicked(entity, context)) }
                    .padding(8.dp)
            ) {
                PageText(entityTitle(entity), maxLines = 2)
            }
        }
    }
}

private fun entityTitle(entity: ServerElementEntityData): String? = when (entity) {
    is ServerElementEntityData.PageElementEntity -> entity.data.owner?.header?.onGame?.title
    is ServerElementEntityData.SectionElementEntity -> entity.data.media?.primaryContent?.get__entity()?.details?.description
    is ServerElementEntityData.GridElementEntity -> entity.data.media?.primaryContent?.get__entity()?.details?.description
}
