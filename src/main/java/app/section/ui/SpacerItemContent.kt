/*
 * Supplies a lazy-list item body that draws an empty Box 6 dp tall as vertical spacing, with one
 * shared instance kept in the companion.
 */
package app.section.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItemContent {
    companion object {
        val instance = SpacerItemContent()
    }

    @Composable
    fun content(scope: LazyItemScope) {
        Box(
            modifier = Modifier.height(6.dp)
        )
    }
}
