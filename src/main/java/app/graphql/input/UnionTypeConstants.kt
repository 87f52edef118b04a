package app.graphql.input

import com.apollographql.apollo3.api.UnionType

class UnionTypeConstants {
    companion object {
        val type: UnionType = UnionType(StringDecoder.decode(""))
    }
}
