package com.netflix.mediaclient.ui.gdp.compose

// The game detail page's string decoder; it returns the text it is given.
internal fun decodeString(s: String): String = s
