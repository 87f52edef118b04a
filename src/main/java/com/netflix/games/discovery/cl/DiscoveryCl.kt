package com.netflix.games.discovery.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.discovery.models.GameTrackingInfo
import java.util.concurrent.atomic.AtomicBoolean

/** Logs the discovery page's CL events. */
interface DiscoveryCl {
    fun logGamePageRequest()
    fun logGameImpression(trackingInfo: GameTrackingInfo)
    fun logGameSelected(trackingInfo: GameTrackingInfo)
    fun newSharedMetadataUUID(): String
    fun logGameClicked(sharedMetadataUUID: String, trackingInfo: GameTrackingInfo)
    fun logCommand(appView: AppView, command: CommandValue)
    fun logRequestFailure(message: String)
    fun logInvalidResponse(message: String)

    // The landing page's names: its page request, a failed fetch, a click on a server-driven entity.
    val continueToPlayPresented: AtomicBoolean
    fun logPageRequested()
    fun logError(message: String)
    fun getTrackingId(): String
    fun logEntityClicked(trackingId: String, trackingInfo: TrackingInfo)
}
