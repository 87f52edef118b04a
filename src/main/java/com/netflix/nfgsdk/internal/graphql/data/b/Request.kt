/*
 * Pairs an Apollo ObjectType with a nested InterfaceType; both are named by Strings lookups, at
 * indices 9256 and 9257.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class Request {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9256))
    }

    class ResourceLocationType {
        companion object {
            val type: InterfaceType = InterfaceType(Strings.get(9257))
        }
    }
}
