/*
 * Holds one Apollo ObjectType, named by whatever Strings.get(9248) returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class ParseError {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9248))
    }
}
