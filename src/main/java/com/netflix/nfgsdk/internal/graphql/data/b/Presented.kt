/*
 * Declares one Apollo ObjectType whose name is read from Strings.get(9168).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class Presented {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9168))
    }
}
