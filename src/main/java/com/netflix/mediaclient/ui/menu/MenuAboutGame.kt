package com.netflix.mediaclient.ui.menu

/** The versions and device id the menu's "about" block shows. */
data class MenuAboutGame(
    val esn: String,
    val sdkVersion: String,
    val gameVersion: String,
    val gameBuildVersion: String?
)
