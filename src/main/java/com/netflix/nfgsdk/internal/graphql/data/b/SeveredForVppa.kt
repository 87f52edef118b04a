/*
 * Builds an Apollo UnionType from three members: NetworkConnection's type and two types obtained
 * from WiredConnection and TimeZone.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed.Strings

class SeveredForVppa {
    companion object {
        val type: UnionType = UnionType(Strings.get(9146),
            WiredConnection.NoConnectionError(),
            TimeZone.NetworkError(),
            NetworkConnection.type)
    }
}
