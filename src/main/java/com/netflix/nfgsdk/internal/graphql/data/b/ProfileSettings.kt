/*
 * Declares an Apollo ObjectType named via Strings.get(9110) that lists one implemented interface
 * built by another class.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class ProfileSettings {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9110),
        implements = listOf(send.JSONException.JSONException()))
    }
}
