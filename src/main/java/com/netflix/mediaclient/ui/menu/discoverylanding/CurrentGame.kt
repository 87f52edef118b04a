package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** The game the landing page leads with: its title and, once the page is loaded, its single-item section. */
data class CurrentGame(
    val title: String?,
    val section: ServerElementSectionData.SingleItemSectionData? = null,
) {
    companion object {
        /** Decoder of the package's hidden strings; it returns what it is given. */
        @JvmStatic
        fun KN(input: String): String = input
    }
}
