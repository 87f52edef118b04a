/*
 * Exposes one Apollo ObjectType named by Strings.get(9114).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class Severed {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9114))
    }
}
