/*
 * Holds a single Apollo ObjectType whose name is looked up with Strings.get(9144).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class NetworkConnection {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9144))
    }
}
