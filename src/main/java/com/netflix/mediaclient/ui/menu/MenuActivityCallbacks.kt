package com.netflix.mediaclient.ui.menu

/** What [MenuActivity] asks of the menu fragment it hosts. */
interface MenuActivityCallbacks {
    fun onNetworkChange()
    fun fetchProfilesList()
    fun refreshProfilesList()
    fun showLoadingScreen()
    fun hideLoadingScreen()
    fun willStartHandleCreationFlow(): Boolean
}
