/*
 * Exposes a single Apollo ObjectType, its name supplied by Strings.get(9258).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class RemovedContext {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9258))
    }
}
