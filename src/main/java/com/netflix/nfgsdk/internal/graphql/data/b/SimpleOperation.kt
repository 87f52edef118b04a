/*
 * Declares a single Apollo ObjectType whose name comes from Strings.get(9261).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class SimpleOperation {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9261))
    }
}
