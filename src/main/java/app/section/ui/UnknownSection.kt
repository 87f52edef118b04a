/*
 * Draws an unlisted section through the shared SectionBody renderer.
 */
package app.section.ui

import androidx.compose.runtime.Composable

import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.SectionHost
import ui.section.SectionBody
import com.netflix.depp.api.SectionContext

@Composable
internal fun renderUnknownSection(
    host: SectionHost,
    context: SectionContext,
    data: ServerElementSectionData.UnlistedSectionData,
) {
    // The fourth argument is the content built by BaseSignInHandler.Empty, and host and context
    // are forwarded unchanged.
    SectionBody.render(host, context, data, BaseSignInHandler.Empty.content())
}
