/*
 * Describes a player search query and reads its response into LeaderboardData4 through
 * ContainerAdapter2. It takes a required name plus an optional limit and cursor, and equals and
 * hashCode cover all three. rootField builds the query root with PlayerSearchSelections, and
 * serializeVariables writes the three values as JSON variables. document() always throws, so only
 * id() and name() identify the operation.
 */
package app.graphql2

import app.codec.StringCodec
import app.adapters2.ContainerAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.QueryRootType
import app.graphql.selections2.PlayerSearchSelections
import app.codec.StringCodec as TextJoin
import unnamed.StringTable

class PlayerSearchQuery(
	val name: String,
	val limit: Int?,
	val cursor: String?,
) : Query<LeaderboardData4> {
	override fun adapter(): Adapter<LeaderboardData4> {
		return ContainerAdapter2.obj()
	}
	override fun document(): String {
		throw IllegalStateException(StringCodec.decode("").toString())
	}
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is PlayerSearchQuery) {
			return false
		}
		if (name != other.name) {
			return false
		}
		if (limit != other.limit) {
			return false
		}
		if (cursor != other.cursor) {
			return false
		}
		return true
	}
	override fun hashCode(): Int {
		// A null limit or cursor contributes 0, so with both null the hash is name.hashCode() *
		// 961.
		return (name.hashCode() * 31 + (limit?.hashCode() ?: 0)) * 31 + (cursor?.hashCode() ?: 0)
	}
	override fun id(): String {
		return StringCodec.decode("")
	}
	override fun name(): String {
		return StringCodec.decode("")
	}
	override fun rootField(): CompiledField {
		return CompiledField.Builder(StringCodec.decode(""), QueryRootType.type()).selections(PlayerSearchSelections.selections).build()
	}
	/**
	 * Variables are written in the order name, limit, cursor. limit and cursor go through nullable
	 * adapters, so a null value is written as JSON null under its key rather than being left out.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name(StringCodec.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, name)
		writer.name(StringCodec.decode(StringTable.text(9965)))
		NullableIntAdapter.toJson(writer, customScalarAdapters, limit)
		writer.name(StringCodec.decode(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, cursor)
	}

	override fun toString(): String {
		return TextJoin.appendChar(StringBuilder(StringCodec.decode("")).append(name).append(StringCodec.decode("")).append(limit).append(StringCodec.decode("")), cursor, ')').toString()
	}

	companion object
}
