/*
 * Draws a single-item section through the shared SectionBody renderer.
 */
package app.section.ui

import androidx.compose.runtime.Composable

import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.SectionHost
import ui.section.SectionBody
import com.netflix.depp.api.SectionContext

@Composable
internal fun renderSingleItem(
    host: SectionHost,
    context: SectionContext,
    data: ServerElementSectionData.SingleItemSectionData,
) {
    // The fourth argument is the content built by AchievementItem.Empty, and host and context are
    // forwarded unchanged.
    SectionBody.render(host, context, data, AchievementItem.Empty.content())
}
