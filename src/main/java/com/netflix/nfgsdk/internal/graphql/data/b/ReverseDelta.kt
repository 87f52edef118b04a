/*
 * Holds one Apollo ObjectType whose name is looked up with Strings.get(9255).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class ReverseDelta {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9255))
    }
}
