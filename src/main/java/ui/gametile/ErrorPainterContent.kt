/*
 * Error slot for the image loader, composed in a BoxScope with the load failure's Throwable, that
 * builds a ColorPainter from a placeholder color.
 */
package ui.gametile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

internal val ErrorPainterContent: @Composable BoxScope.(Throwable) -> Unit = {
    ColorPainter(colorResource(R.color.lolomo_row_dark_placeholder))
}
