package com.netflix.games.discovery.models

/** Where a game tile was shown, for the discovery CL events. */
data class GameTrackingInfo(
    val pageId: String,
    val sectionId: String,
    val sectionIndex: Int,
    val position: Int,
    val trackingId: Int?
)
