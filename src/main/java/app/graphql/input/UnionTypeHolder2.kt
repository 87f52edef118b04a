package app.graphql.input

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolder2 private constructor() {
    fun getUnionType(): UnionType = UnionTypeConstants.type
}
