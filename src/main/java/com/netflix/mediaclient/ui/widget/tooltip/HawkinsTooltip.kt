package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.consumer.tokens.Theme

/** How a tooltip looks and where it sits next to its anchor. */
object HawkinsTooltip {
    enum class Position { Top, Bottom }

    data class Style(
        val theme: Theme,
        val cornerRadius: Dp,
        val horizontalPadding: Dp,
        val verticalPadding: Dp,
        val position: Position,
        val caretOffset: Dp,
        val elevation: Dp
    )
}
