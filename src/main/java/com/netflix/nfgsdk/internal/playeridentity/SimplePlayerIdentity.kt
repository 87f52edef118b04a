/*
 * An immutable PlayerIdentity holding a required player id and a nullable handle.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

class SimplePlayerIdentity(override val playerId: String, override val handle: String?) :
    PlayerIdentity
