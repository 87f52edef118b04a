/*
 * Declares one Apollo ObjectType, its name taken from Strings.get(9250) at companion
 * initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class NetworkError {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9250))
    }
}
