/*
 * Describes a GraphQL query for the Apollo runtime that takes a user name and a page size as
 * variables. The runtime builds the root field on QueryRootType with LookupSelections2, writes the
 * two variables with serializeVariables, and parses the reply into LeaderboardQueryData through
 * WrappedRefAdapter. Both constructor values take part in equals, hashCode and toString, so two
 * queries with the same name and size are interchangeable.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.input.QueryRootType
import app.adapters2.WrappedRefAdapter
import app.graphql.selections2.LookupSelections2
import app.gamesdk.util.XorStrings

class LookupQuery3(val userName: String, val pageSize: Int) : Query<LeaderboardQueryData> {
    override fun adapter(): Adapter<LeaderboardQueryData> {
        return WrappedRefAdapter.obj()
    }

    override fun document(): String {
        throw IllegalStateException(StringDecoder3.decodeString("").toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The names are compared first, and the page sizes are checked only when the names match.
        if (other is LookupQuery3) {
            val ownUserName = userName
            val otherUserName = other.userName
            if (ownUserName != otherUserName) {
                return false
            } else {
                val ownPageSize = pageSize
                val otherPageSize = other.pageSize
                return ownPageSize == otherPageSize
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        val name = userName
        val size = pageSize
        // For example, a name hashing to 2 with a pageSize of 20 gives 2*31+20 = 82.
        return name.hashCode() * 31 + size.hashCode()
    }

    override fun id(): String {
        return StringDecoder3.decodeString("")
    }

    override fun name(): String {
        return StringDecoder3.decodeString("")
    }

    override fun rootField(): CompiledField {
        val type: ObjectType = QueryRootType.type
        val fieldName = StringDecoder3.decodeString("")
        return CompiledField.Builder(fieldName, type).selections(LookupSelections2.selections).build()
    }

    /**
     * Writes two name/value pairs in fixed order: the user name as a JSON string through
     * StringAdapter, then the page size as a JSON number through IntAdapter. It writes names but
     * never begins an object, so it has to run inside an object that is already open on the
     * writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val userNameField = StringDecoder3.decodeString("")
        writer.name(userNameField)
        StringAdapter.toJson(writer, customScalarAdapters, userName)
        val pageSizeField = StringDecoder3.decodeString("")
        writer.name(pageSizeField)
        IntAdapter.toJson(writer, customScalarAdapters, pageSize)
    }

    /**
     * The user name goes in through the builder, while the page size and the closing ')' are
     * passed to XorStrings.appendIntChar.
     */
    override fun toString(): String = XorStrings.appendIntChar(StringBuilder(StringDecoder3.decodeString(""))
        .append(userName)
        .append(StringDecoder3.decodeString("")), pageSize, ')').toString()
}
