package app.typography

import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.hawkins.consumer.tokens.Theme

/** The Hawkins theme that colour tokens resolve against in the current composition. */
val ThemeLocals = staticCompositionLocalOf { Theme.a }
