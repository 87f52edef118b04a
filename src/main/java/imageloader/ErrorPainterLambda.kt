/*
 * Provides an error slot composable, typed like BoxErrorContentLambda's, whose body creates a red
 * ColorPainter.
 */
package imageloader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

object ErrorPainterLambda {
    val content: @Composable BoxScope.(Throwable) -> Unit = {
        ColorPainter(Color.Red)
    }
}
