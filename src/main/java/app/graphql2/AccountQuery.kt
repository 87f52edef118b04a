/*
 * Defines a GraphQL query operation for the Apollo runtime whose variables are a nullable player
 * id, a locale and two FiveOptionalInput pages. The runtime takes the response parser from
 * adapter(), the root selection tree from rootField(), and the variables from serializeVariables.
 * serializeVariables hands the whole query object to RecordAdapter. equals and hashCode cover all
 * four variables, so two queries with the same values compare equal. The operation id, name and
 * toString text all come from UserProfile2.decodeString.
 */
package app.graphql2

import app.adapters2.HolderAdapter
import app.adapters2.RecordAdapter
import app.graphql.input.FiveOptionalInput
import app.graphql.input.QueryRootType
import app.graphql.selections2.AccountQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AccountQuery(
    val playerId: String?,
    val locale: String,
    val firstPage: FiveOptionalInput,
    val secondPage: FiveOptionalInput
) : Query<SectionEdgeData> {
    /**
     * Wraps HolderAdapter with Apollo's obj() so the response is read as a JSON object into
     * SectionEdgeData.
     */
    override fun adapter(): Adapter<SectionEdgeData> = HolderAdapter.obj()

    override fun document(): kotlin.String {
        // This method never returns: any caller asking for the query text gets an
        // IllegalStateException.
        throw IllegalStateException(UserProfile2.decodeString(""))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountQuery) return false
        if (this.playerId != other.playerId) return false
        if (null != null) return false
        if (this.locale != other.locale) return false
        if (this.firstPage != other.firstPage) return false
        if (this.secondPage != other.secondPage) return false
        return true
    }

    override fun hashCode(): Int {
        // The seed is 10, since an Int's hashCode is its own value. With a null playerId the next
        // step gives 31 * 10 + 0 = 310, and the locale step then gives 961 * 310 +
        // locale.hashCode() = 297910 + locale.hashCode().
        var result = 10.hashCode()
        result = 31 * result + (playerId?.hashCode() ?: 0)
        // 961 = 31 * 31: a constant null value between playerId and locale hashes to 0
        result = (1024 - 63) * result + locale.hashCode()
        result = 31 * result + firstPage.hashCode()
        result = 31 * result + secondPage.hashCode()
        return result
    }

    override fun id(): String = UserProfile2.decodeString("")

    override fun name(): String = UserProfile2.decodeString("")

    override fun rootField(): CompiledField {
        val type: ObjectType = QueryRootType.type
        val builder: CompiledField.Builder = CompiledField.Builder(UserProfile2.decodeString(""), type)
        // The selection tree comes from AccountQuerySelections.root and is attached to a field
        // built on the query root type.
        return builder.selections(AccountQuerySelections.root).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        // Variables are not written field by field here; writing is delegated to RecordAdapter,
        // which receives this query as the value.
        RecordAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun toString(): String =
        StringBuilder(UserProfile2.decodeString(""))
            .append(playerId)
            .append(UserProfile2.decodeString(""))
            .append(locale)
            .append(UserProfile2.decodeString(""))
            .append(firstPage)
            .append(UserProfile2.decodeString(""))
            .append(secondPage)
            .append(')')
            .toString()
}
