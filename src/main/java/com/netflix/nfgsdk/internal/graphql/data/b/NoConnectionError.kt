/*
 * Declares an Apollo ObjectType named via Strings.get(9131) that also lists one implemented
 * interface type from another class.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class NoConnectionError {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9131),
        implements = listOf(UiLocale.NoConnectionError()))
    }
}
