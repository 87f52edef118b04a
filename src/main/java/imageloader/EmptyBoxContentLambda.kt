/*
 * Provides an empty box content composable that renders nothing.
 */
package imageloader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object EmptyBoxContentLambda {
    val content: @Composable BoxScope.() -> Unit = {
    }
}
