/*
 * Provides an error slot composable that ignores the throwable and draws nothing.
 */
package imageloader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object BoxErrorContentLambda {
    val content: @Composable BoxScope.(Throwable) -> Unit = {
        //do nothing
    }
}
