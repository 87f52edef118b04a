/*
 * Pairs a GraphQL type name with its fragment data and gives the pair value semantics: equals and
 * hashCode use both fields. toString wraps the two values using REF_PREFIX and ENTITY_LABEL. The
 * companion's init block fills all four label strings through StringValueAdapter.decryptString
 * when the class is initialized.
 */
package app.graphql

class MovieOrShowRef(private val typename: String, private val movieOrShowEntity: NamedFragmentData) {

    fun get__typename() = typename

    fun get__entity() = movieOrShowEntity

    override fun toString(): String {
        return "$REF_PREFIX$typename$ENTITY_LABEL$movieOrShowEntity)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MovieOrShowRef) return false

        if (typename != other.typename) return false
        if (movieOrShowEntity != other.movieOrShowEntity) return false

        return true
    }

    override fun hashCode(): Int {
        // For a typename hash h and an entity hash e, the result is h * 31 + e, computed in Int
        // arithmetic that wraps on overflow.
        var result = typename.hashCode()
        result = result * 31 + movieOrShowEntity.hashCode()

        return result
    }

    companion object {

        internal lateinit var REF_PREFIX: String

        internal lateinit var ENTITY_LABEL: String

        internal lateinit var ENTITY_PARAM_NAME: String

        internal lateinit var TYPENAME_PARAM_NAME: String

        init {
            initConstants(false)
        }

        @JvmStatic
        fun initConstants(force: Boolean) {
            if (force) { initConstants(false) }
            this.ENTITY_LABEL = StringValueAdapter.decryptString("")
            this.ENTITY_PARAM_NAME = StringValueAdapter.decryptString("")
            this.TYPENAME_PARAM_NAME = StringValueAdapter.decryptString("")
            this.REF_PREFIX = StringValueAdapter.decryptString("")
        }
    }
}
