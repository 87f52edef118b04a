package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/** [DiscoveryCl] over the client log. */
class DiscoveryClImpl : DiscoveryCl {
    override val continueToPlayPresented = AtomicBoolean(false)

    override fun logGamePageRequest() {
        Logger.INSTANCE.logEvent(Presented(AppView.netflixGameMenu, false, null))
    }

    override fun logGameImpression(trackingInfo: GameTrackingInfo) {
        Logger.INSTANCE.logEvent(Presented(AppView.boxArt, false, null))
    }

    override fun logGameSelected(trackingInfo: GameTrackingInfo) {
        Logger.INSTANCE.logEvent(Selected(AppView.boxArt, AppView.netflixGameMenu, CommandValue.SelectCommand, null))
    }

    override fun newSharedMetadataUUID(): String = UUID.randomUUID().toString()

    override fun logGameClicked(sharedMetadataUUID: String, trackingInfo: GameTrackingInfo) {
        Logger.INSTANCE.logEvent(Selected(AppView.boxArt, AppView.netflixGameMenu, CommandValue.PlayGameCommand, null))
    }

    override fun logCommand(appView: AppView, command: CommandValue) {
        Logger.INSTANCE.logEvent(Selected(appView, AppView.netflixGameMenu, command, null))
    }

    override fun logRequestFailure(message: String) = logError(message)

    override fun logInvalidResponse(message: String) = logError(message)

    override fun logPageRequested() = logGamePageRequest()

    override fun getTrackingId(): String = newSharedMetadataUUID()

    override fun logEntityClicked(trackingId: String, trackingInfo: TrackingInfo) {
        Logger.INSTANCE.logEvent(Selected(AppView.boxArt, AppView.netflixGameMenu, CommandValue.SelectCommand, trackingInfo))
    }

    override fun logError(message: String) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.network,
                ErrorDetails(message, null, false, null, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }
}
