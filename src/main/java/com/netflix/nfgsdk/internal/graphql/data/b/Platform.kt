/*
 * Groups four Apollo schema types, an outer ObjectType and three nested ones, each built once in
 * its companion object from its own Strings.get index.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed.Strings

class Platform {
    companion object {
        val type: ObjectType = ObjectType(Strings.get(9118))
    }

    class ErrorReporter {
        companion object {
            val type: ObjectType = ObjectType(Strings.get(9164))
        }
    }

    class LocalLogger {
        companion object {
            val type: ObjectType = ObjectType(Strings.get(9190))
        }
    }

    class PlatformImpl {
        companion object {
            /**
             * Unlike its siblings, this type also declares one implemented interface, obtained
             * from another class.
             */
            val type: ObjectType = ObjectType(Strings.get(9251),
            implements = listOf(UiLocale.NoConnectionError()))
        }
    }
}
