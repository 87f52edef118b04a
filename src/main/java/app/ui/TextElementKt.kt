/*
 * Renders a grid element as a tile and reports taps on it as click events. The tag strings are
 * decoded once when the file's class loads. RenderText builds the tile's tag from them, and
 * onTextClick sends a CLICK UiEvent to the handler.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.withTag
import layout.StringDecoder

private lateinit var textIdPrefix: String
private lateinit var idSeparator: String

private fun initStrings(z: Boolean) {
    if (z) {
        initStrings(false)
    }
    textIdPrefix = ServerElementRenderer.xorDecode("")
    idSeparator = ServerElementRenderer.xorDecode("")
}

// Decodes the strings above once, when this file's class is loaded.
private val stringsInitialized = initStrings(false)

/**
 * Forwards a CLICK UiEvent for the element and returns the result of handler.onEvent.
 */
fun onTextClick(handler: UiEventHandler, element: ServerElementEntityData.GridElementEntity) = handler.onEvent.invoke(UiEvent(element, UiEvent.Type.CLICK))

@Composable
fun RenderText(handler: UiEventHandler, element: ServerElementEntityData.GridElementEntity, modifier: Modifier) {
    // The action URL comes from the second review's image, and without it the tile is skipped.
    val actionUrl = element.data.review?.second?.artwork?.basicImage?.subtitle ?: return
    // The title is taken from the media's primary content, not from the review.
    val reference = element.data.media?.primaryContent
    StringDecoder.Tile(
        title = reference?.entity?.details?.description ?: "",
        actionUrl = actionUrl,
        onCalled = { onTextClick(handler, element) },
        modifier = modifier.withTag("$textIdPrefix${element.sectionMetadata.id}${idSeparator}${element.rank}")
    )
}
