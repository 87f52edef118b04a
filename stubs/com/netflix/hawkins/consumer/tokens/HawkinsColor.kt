// Stand-in for the Hawkins design tokens (see Theme.kt): one colour as alpha a(), blue b(), green c(), red d().
package com.netflix.hawkins.consumer.tokens

class HawkinsColor(private val red: Int, private val green: Int, private val blue: Int, private val alpha: Int = 255) {
    fun a(): Int = alpha
    fun b(): Int = blue
    fun c(): Int = green
    fun d(): Int = red
}
