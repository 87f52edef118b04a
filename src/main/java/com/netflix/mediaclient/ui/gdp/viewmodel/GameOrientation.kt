package com.netflix.mediaclient.ui.gdp.viewmodel

/** How a game is played, which decides how its media is laid out. */
enum class GameOrientation {
    LANDSCAPE, PORTRAIT;

    companion object {
        // The game detail page's string decoder; it returns the text it is given.
        @JvmStatic
        fun decodeString(s: String): String = s
    }
}
