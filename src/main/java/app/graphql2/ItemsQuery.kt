/*
 * Defines a GraphQL query whose variables are a required item key and an integer count; its
 * response is parsed into PreviousOccurrenceData3 through SingleRefAdapter. It writes its
 * variables itself: a name, then the key as a JSON string, then a second name and the count as a
 * JSON number. Its selections come from ItemsQuerySelections.root on the query root type. equals
 * and hashCode cover both variables.
 */
package app.graphql2

import app.adapters2.SingleRefAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.ItemsQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ItemsQuery(
    val itemKey: String,
    val itemCount: Int
) : Query<PreviousOccurrenceData3> {
    override fun adapter(): Adapter<PreviousOccurrenceData3> = SingleRefAdapter.obj()

    override fun document(): kotlin.String {
        // This throws on every call, so the query text cannot be obtained from this object.
        throw IllegalStateException(UserProfile2.decodeString(""))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsQuery) return false
        if (this.itemKey != other.itemKey) return false
        if (this.itemCount != other.itemCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemKey.hashCode()
        // Int.hashCode is the value itself. For example, a key hashing to 100 with a count of 5
        // gives 31 * 100 + 5 = 3105.
        result = 31 * result + itemCount.hashCode()
        return result
    }

    override fun id(): String = UserProfile2.decodeString("")

    override fun name(): String = UserProfile2.decodeString("")

    override fun rootField(): CompiledField {
        val type: ObjectType = QueryRootType.type
        val builder: CompiledField.Builder = CompiledField.Builder(UserProfile2.decodeString(""), type)
        return builder.selections(ItemsQuerySelections.root).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        with(writer) {
            // Each value follows its own name, key first and count second. Dropping or reordering
            // a name call would pair a value with the wrong name in the JSON object.
            name(UserProfile2.decodeString(""))
            StringAdapter.toJson(this, customScalarAdapters, value = itemKey)
            name(UserProfile2.decodeString(""))
            IntAdapter.toJson(this, customScalarAdapters, value = itemCount)
        }
    }

    override fun toString(): String =
        StringBuilder(UserProfile2.decodeString(""))
            .append(itemKey)
            .append(UserProfile2.decodeString(""))
            .append(itemCount)
            .append(')')
            .toString()
}
