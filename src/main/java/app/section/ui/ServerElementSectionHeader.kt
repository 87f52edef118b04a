/*
 * Wraps a page section as a lazy-list item body that is drawn by the current renderer cast to
 * ItemRendererImpl; the LazyItemScope argument is never read.
 */
package app.section.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.PageSectionData
import render.ItemRenderer
import render.ItemRendererImpl

class ServerElementSectionHeader(private val section : PageSectionData) {

    @Composable
    fun content(scope: LazyItemScope) {
        (ItemRenderer.current() as ItemRendererImpl).RenderSection(section, Modifier)
    }
}
