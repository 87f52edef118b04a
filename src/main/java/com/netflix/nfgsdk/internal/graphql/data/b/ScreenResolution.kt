/*
 * Builds an Apollo UnionType whose members are the types of Severed and OsVersion, plus one type
 * obtained from TimeZone.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed.Strings

class ScreenResolution {
    companion object {
        val type: UnionType = UnionType(Strings.get(9115),
            Severed.type,
            TimeZone.NetworkError(),
            OsVersion.type)
    }
}
