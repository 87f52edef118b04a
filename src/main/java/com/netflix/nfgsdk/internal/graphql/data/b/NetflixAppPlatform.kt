/*
 * Builds one Apollo UnionType, named via Strings.get(9246), whose two member types come from calls
 * into other classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed.Strings

object NetflixAppPlatform {
    class NetflixAppPlatformImpl {
        companion object {
            val type: UnionType = UnionType(Strings.get(9246),
            getPlatform.AuthFailureError.ParseError(),
            getLoggingSchema.ParseError.ParseError())
        }
    }
}
