/*
 * Renders a page element as a card and reports taps on it as click events. The id prefix and
 * separator are decoded once when the file's class loads. RenderCard reads them when it builds the
 * card's tag, and onCardClick sends a CLICK UiEvent for the element to the handler.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.withTag
import layout.HashCombiner

private lateinit var cardIdPrefix: String
private lateinit var idSeparator: String

/**
 * With z true the assignments run twice, once in the nested call with false and once after it; the
 * only call shown passes false.
 */
private fun initStrings(z: Boolean) {
    if (z) {
        initStrings(false)
    }
    idSeparator = ServerElementRenderer.xorDecode("")
    cardIdPrefix = ServerElementRenderer.xorDecode("")
}

// Decodes the strings above once, when this file's class is loaded.
private val stringsInitialized = initStrings(false)

/**
 * Wraps the element in a CLICK UiEvent and returns whatever handler.onEvent returns.
 */
fun onCardClick(handler: UiEventHandler, element: ServerElementEntityData.PageElementEntity) = handler.onEvent.invoke(UiEvent(element, UiEvent.Type.CLICK))

@Composable
fun RenderCard(handler: UiEventHandler, element: ServerElementEntityData.PageElementEntity, modifier: Modifier) {
    // Without an owner header the card is left out of the composition, and every other field may
    // be null.
    val header = element.data.owner?.header ?: return
    HashCombiner.Card(
        title = header.onGame?.title ?: "",
        imageUrl = header.subGameInfo?.artwork?.displaySubtitle,
        actionUrl = element.data.owner?.footer?.icon?.basicImage?.subtitle,
        subtitle = header.onGame?.tags?.firstOrNull()?.displayName,
        onCalled = { onCardClick(handler, element) },
        modifier = modifier.withTag("$cardIdPrefix${element.sectionMetadata.id}${idSeparator}${element.rank}")
    )
}
