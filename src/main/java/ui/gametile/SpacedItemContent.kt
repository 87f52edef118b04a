/*
 * Item content for a lazy row: each index gets a 110dp-wide GameTile, and only index 2 also gets a
 * 20dp spacer after it.
 */
package ui.gametile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacedItemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
    GameTile(Modifier.width(110.dp))
    if(index==2){
        Spacer(Modifier.width(20.dp))
    }
}
