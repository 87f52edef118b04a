package com.netflix.games.discovery.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.models.GameTrackingInfo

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
}
