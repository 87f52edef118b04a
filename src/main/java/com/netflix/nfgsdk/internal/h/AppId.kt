/*
 * Holds an app's id, integer version and key, as filled in by GameData.parse.
 */
package com.netflix.nfgsdk.internal.h

internal data class AppId(
    val id: String,
    val version: Int,
    val key: String
)
