package schema

import com.apollographql.apollo3.api.ObjectType

/** The schema type of a successful sign-in answer; its name is a hidden value. */
class ResultItem {
    companion object {
        val type: ObjectType = ObjectType.Builder(decode("")).build()

        // Per-class decoder of the hidden strings: decodes nothing and returns what it is given.
        @JvmStatic
        fun decode(input: String): String = input
    }
}
