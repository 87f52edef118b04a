/*
 * Builds a key from the prefix, a hyphen and the current epoch milliseconds; for example, prefix
 * "a" at 1000 ms gives "a-1000".
 */
package com.netflix.mediaclient.ui

object NetflixActivitySessionKeyGenerator {
    fun generate(prefix: String): String = "$prefix-${System.currentTimeMillis()}"
}
