// Stand-in for the Hawkins design tokens (see Theme.kt): the colour tokens the SDK's screens use, with plain
// placeholder colours that keep text readable on the dark background.
package com.netflix.hawkins.consumer.tokens

object Token {
    class Color(private val variants: Map<Theme, HawkinsColor>) {
        constructor(color: HawkinsColor) : this(Theme.values().associateWith { color })

        fun a(): Map<Theme, HawkinsColor> = variants

        class Reference(val value: Color)

        object Foreground {
            val secondary = Color(HawkinsColor(179, 179, 179))
        }

        companion object {
            val r1 = Color(HawkinsColor(229, 9, 20))
            val y1 = Color(HawkinsColor(245, 197, 24))
            val SubtitleText = Color(HawkinsColor(179, 179, 179))
            val backgroundPrimary = Reference(Color(HawkinsColor(20, 20, 20)))
        }
    }
}
