package com.netflix.mediaclient.util

/** String decoder of this package's Java classes: the strings it is given come out unchanged. */
object TextResolver {
    @JvmStatic
    fun resolve(str: String): String = str
}
