/*
 * Describes a GraphQL mutation for the Apollo runtime whose only variable is a list of
 * KeyValuePair items. The runtime takes its root CompiledField, built on MutationRootType with
 * BulkSelections, writes its variables through serializeVariables, and parses the response into
 * MarkAsReadData with the ListHolderAdapter object adapter. Equality and hashing depend on the
 * item list alone, so two instances with equal lists count as the same operation.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import app.adapters.FieldPairAdapter
import app.graphql.input.KeyValuePair
import app.adapters2.ListHolderAdapter
import app.graphql.selections2.BulkSelections
import app.graphql.input.MutationRootType
import app.gamesdk.util.XorListStrings

class BulkVariablesMutation(items: ArrayList<KeyValuePair>) : Mutation<MarkAsReadData> {
    /**
     * The constructor's ArrayList is stored by reference behind a read-only List type, so later
     * changes made through that ArrayList show up here.
     */
    val items: List<KeyValuePair> = items

    override fun adapter(): Adapter<MarkAsReadData> {
        return ListHolderAdapter.obj()
    }

    override fun document(): String {
        // Always throws IllegalStateException, so this operation supplies no document text to
        // anything that asks for it.
        throw IllegalStateException(StringDecoder3.decodeString("").toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is BulkVariablesMutation) {
            val ownItems = items
            val otherItems = other.items
            // List equality compares elements in order, which matches the list-based hashCode
            // below.
            return ownItems == otherItems
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun id(): String {
        return StringDecoder3.decodeString("")
    }

    override fun name(): String {
        return StringDecoder3.decodeString("")
    }

    override fun rootField(): CompiledField {
        val type: ObjectType = MutationRootType.type
        val fieldName = StringDecoder3.decodeString("")
        return CompiledField.Builder(fieldName, type).selections(BulkSelections.selections).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val fieldName = StringDecoder3.decodeString("")
        writer.name(fieldName)
        // Writes the items under the name above as one JSON array, with each element written as an
        // object by FieldPairAdapter; an empty list gives an empty array.
        FieldPairAdapter.obj().list().toJson(writer, customScalarAdapters, items)
    }

    override fun toString(): String = XorListStrings.appendListChar(StringBuilder(StringDecoder3.decodeString("")), this.items, ')').toString()
}
