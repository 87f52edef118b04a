/*
 * Exposes one Apollo ObjectType, named by the string Strings.get(9137) returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class MobileConnection {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9137))
    }
}
