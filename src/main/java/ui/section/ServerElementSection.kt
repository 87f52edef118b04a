/*
 * Provides a section body with no layout of its own: it renders only the caller's content and does
 * not use the host metadata, service provider, element or modifier.
 */
package ui.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ServiceProvider
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.SectionHost

object ServerElementSection {

    @Composable
    fun SectionBody(
        metadata: SectionHost,
        serviceProvider: ServiceProvider,
        element: ServerElementSectionData,
        content: @Composable () -> Unit,
        modifier: Modifier = Modifier
    ) {
        content()
    }
}
