package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Takes the landing page's user actions to the fragment. */
interface DiscoveryMenuFragmentEventHandler {
    fun handleEvent(event: Event)

    sealed class Event {
        object OpenGameHandle : Event()
        object OpenProfileSelector : Event()
        object OpenAccountSetting : Event()
        object OpenCommunityGuidelines : Event()
        object OpenHelp : Event()
        object OpenSignOut : Event()
        object OpenAchievements : Event()
        object OpenContinueToPlayImpression : Event()
        data class OpenContinueToPlay(val expanded: Boolean) : Event()
        data class EntityClicked(val game: ServerElementEntityData, val context: Context) : Event()
        data class EntityImpression(val game: ServerElementEntityData) : Event()
        data class FetchMoreGamesForSection(val data: ServerElementSectionData) : Event()
        data class FetchMoreSection(val data: ServerElementPageData.PageData) : Event()
    }
}
