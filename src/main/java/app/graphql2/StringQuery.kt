/*
 * Query taking one String value, with the response decoded into NgpProgressData through
 * WrapperAdapter4 wrapped by obj(). serializeVariables writes that value as the single variable,
 * and rootField hangs StringQuerySelections under a field of QueryRootType. Equality and hashing
 * depend only on value.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.input.QueryRootType
import app.graphql.selections2.StringQuerySelections
import app.adapters2.WrapperAdapter4
import com.apollographql.apollo3.api.Adapter

class StringQuery(val value: String) : Query<NgpProgressData> {
	override fun id() = r5_2.kgI("")
	/**
	 * Calling this always throws IllegalStateException, so code that needs the query text cannot
	 * get it from this operation.
	 */
	override fun document(): String = error(r5_2.kgI(""))
	override fun name() = r5_2.kgI("")
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Name before value: the JsonWriter pairs the key just written with the string
		// StringAdapter writes next.
		writer.name(r5_2.kgI("")); StringAdapter.toJson(writer, customScalarAdapters, value)
	}
	override fun adapter(): Adapter<NgpProgressData> = WrapperAdapter4.obj()
	override fun rootField(): CompiledField {
		val fieldBuilder = CompiledField.Builder(r5_2.kgI(""), QueryRootType.type())
		fieldBuilder.selections(StringQuerySelections.root)
		return fieldBuilder.build()
	}
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is StringQuery &&
				value == other.value
	}
	override fun hashCode() =
		value.hashCode()
	override fun toString() = buildString {
		append(r5_2.kgI(""))
		append(value)
		append(')')
	}
	companion object
}
