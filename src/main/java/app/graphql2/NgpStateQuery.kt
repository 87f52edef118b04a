/*
 * Defines a GraphQL query that carries a count and four FiveOptionalInput arguments and returns
 * GameDetailPageData2. When Apollo asks for variables, serializeVariables hands the whole query to
 * AbstractStatsAdapter.writeStats, and the response is parsed through ListHolderAdapter3. The root
 * field uses QueryRootType with NgpStateQuerySelections. Equality and hashing cover all five
 * constructor values, so two queries with the same arguments act as the same map key.
 */
package app.graphql2

import app.adapters2.AbstractStatsAdapter
import app.adapters2.ListHolderAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.FiveOptionalInput
import input.QueryRootType
import app.graphql.selections2.NgpStateQuerySelections

public class NgpStateQuery(
    @JvmField public val count: Int,
    @JvmField public val filter: FiveOptionalInput,
    @JvmField public val sort: FiveOptionalInput,
    @JvmField public val order: FiveOptionalInput,
    @JvmField public val cursor: FiveOptionalInput
) : Query<GameDetailPageData2> {
    override fun name(): kotlin.String = StringDecoder3.decodeString("")

    /**
     * Always throws, so the query text is never produced here.
     */
    override fun document(): String = error(StringDecoder3.decodeString(""))

    override fun id(): String = StringDecoder3.decodeString("")

    override fun adapter(): Adapter<GameDetailPageData2> = ListHolderAdapter3.obj()

    /**
     * Passes this query object itself rather than separate values. The JvmField properties are
     * exposed as plain public fields.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = AbstractStatsAdapter.writeStats(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = StringDecoder3.decodeString(""),
        type = QueryRootType.type
    ).selections(NgpStateQuerySelections.selections)
					.build()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is NgpStateQuery) return false
        if (count != other.count) return false
        if (filter != other.filter) return false
        if (sort != other.sort) return false
        if (order != other.order) return false
        if (cursor != other.cursor) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        // Combines the fields in constructor order with a multiplier of 31. Reordering these lines
        // changes the hash values but not equality.
        var result = count.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + cursor.hashCode()
        return result
    }

    /**
     * Each label between the values is decoded again on every call, unlike the result classes,
     * which cache their strings in companion fields.
     */
    override fun toString(): kotlin.String = StringBuilder(StringDecoder3.decodeString(""))
			.append(count)
			.append(StringDecoder3.decodeString(""))
			.append(filter)
			.append(StringDecoder3.decodeString(""))
			.append(sort)
			.append(StringDecoder3.decodeString(""))
			.append(order)
			.append(StringDecoder3.decodeString(""))
			.append(cursor)
			.append(')')
			.toString()
}
