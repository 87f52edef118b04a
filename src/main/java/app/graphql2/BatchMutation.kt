/*
 * Describes a mutation whose only variable is a list of name/string pairs. serializeVariables
 * writes one field name and then the whole list through the pair adapter, adapter() reads the
 * response into AchievementUnlockData, and rootField() builds the mutation root field with the
 * list selections. Equality and hashing depend only on the item list.
 */
package app.graphql2

import app.codec.StringCodec
import app.adapters.StringPairAdapter
import app.graphql.input.NamedStringPair
import app.adapters2.ItemListAdapter4
import app.graphql.input.MutationRootType
import app.graphql.selections2.ListFieldSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class BatchMutation(items: ArrayList<NamedStringPair>) :
    Mutation<AchievementUnlockData> {

    /**
     * This holds the same list object the caller passed, not a copy. Later changes to that
     * ArrayList change what is serialized and this object's hash.
     */
    @JvmField
    val items: List<NamedStringPair> = items

    /**
     * Never returns: every call throws IllegalStateException.
     */
    override fun document(): String = throw IllegalStateException(StringCodec.decode(""))

    override fun id(): String = StringCodec.decode("")

    override fun name(): String = StringCodec.decode("")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(StringCodec.decode(""))
        // obj() handles each pair as an object and list() repeats that for every element, so an
        // empty list is written as an empty JSON array.
        StringPairAdapter.obj().list().toJson(writer, customScalarAdapters, items)
    }

    override fun adapter(): Adapter<AchievementUnlockData> = ItemListAdapter4.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(StringCodec.decode(""), MutationRootType.type)
            .selections(ListFieldSelections.listSelections)
            .build()
    }

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BatchMutation) return false
        // List equality compares element by element in order, so the same pairs in a different
        // order are not equal.
        return items == other.items
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(StringCodec.decode("")).append(items).append(')').toString()
    }
}
