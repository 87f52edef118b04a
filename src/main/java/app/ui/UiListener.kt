package app.ui

/**
 * Told when the SDK's own screens come up over the game and when the last of them goes away.
 */
interface UiListener {
    fun onNetflixUiShown()

    fun onNetflixUiHidden()
}
