package com.netflix.mediaclient.ui.widget.tooltip

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager

/**
 * Shows [content] in a tooltip above or below [anchor]; a tap anywhere dismisses it and calls
 * [onDismiss] with true.
 */
fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    style: HawkinsTooltip.Style,
    onDismiss: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    val location = IntArray(2)
    anchor.getLocationInWindow(location)
    show {
        Box(Modifier.fillMaxSize().clickable {
            dismiss()
            onDismiss(true)
        }) {
            val y = if (style.position == HawkinsTooltip.Position.Top) location[1] - anchor.height else location[1] + anchor.height
            Box(
                Modifier
                    .offset { IntOffset(location[0], y) }
                    .background(Color.DarkGray, RoundedCornerShape(style.cornerRadius))
                    .padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding)
            ) {
                content()
            }
        }
    }
}
