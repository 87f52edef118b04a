/*
 * Describes a GraphQL query with no constructor arguments for the Apollo runtime. Its root field
 * is built on QueryRootType with ConstantSelections, its one variable is a fixed string written by
 * serializeVariables, and the response is read through ContainerAdapter3. Because it holds no
 * state, every instance equals every other, and hashCode and toString both use the shared
 * ConfigRegistryHolder.LOOKUP value.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.input.QueryRootType
import app.graphql.input.ConfigRegistryHolder
import app.adapters2.ContainerAdapter3
import app.graphql.selections2.ConstantSelections

class ConstantQuery : Query<Query.Data> {
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Query.Data> {
        // The object adapter is cast unchecked to the generic Query.Data type, which is why the
        // suppression above is needed.
        return ContainerAdapter3.obj() as Adapter<Query.Data>
    }

    override fun document(): String {
        throw IllegalStateException(StringDecoder3.decodeString("").toString())
    }

    /**
     * Any ConstantQuery equals any other, which is consistent with a hashCode that does not depend
     * on the instance.
     */
    override fun equals(other: Any?): Boolean = other is app.graphql2.ConstantQuery

    override fun hashCode(): Int = ConfigRegistryHolder.LOOKUP.hashCode()

    override fun id(): String {
        return StringDecoder3.decodeString("")
    }

    override fun name(): String {
        return StringDecoder3.decodeString("")
    }

    override fun rootField(): CompiledField {
        val type: ObjectType = QueryRootType.type
        val fieldName = StringDecoder3.decodeString("")
        return CompiledField.Builder(fieldName, type).selections(ConstantSelections.selections).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val fieldName = StringDecoder3.decodeString("")
        writer.name(fieldName)
        // The value is a fixed string and not a field of the instance, so every instance writes
        // the same variables.
        writer.value(StringDecoder3.decodeString(""))
    }

    override fun toString(): String = StringBuilder(StringDecoder3.decodeString(""))
        .append(ConfigRegistryHolder.LOOKUP)
        .append(')')
        .toString()
}
