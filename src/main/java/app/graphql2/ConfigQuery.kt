/*
 * Describes a GraphQL query for Apollo that takes no variables. It supplies an operation name and
 * id, a root field built over QueryRootType with ObjectFieldSelections, and ProfileWrapperAdapter
 * to parse the response into CurrentPlatformGameData.
 */
package app.graphql2

import app.adapters2.ProfileWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import input.QueryRootType
import app.graphql.selections2.ObjectFieldSelections

public class ConfigQuery() : Query<CurrentPlatformGameData> {
	override fun name() : kotlin.String = StringDecoder3.decodeString("")

	/**
	 * Always throws IllegalStateException through error(), so no caller can get query text from
	 * this object.
	 */
	override fun document(): kotlin.String = error(StringDecoder3.decodeString(""))

    override fun id(): kotlin.String = StringDecoder3.decodeString("")

    override fun adapter(): Adapter<CurrentPlatformGameData> = ProfileWrapperAdapter.obj()

    /**
     * The body is empty because the query has no variables, so nothing is written to the JSON
     * writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): kotlin.Unit {
	}

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = StringDecoder3.decodeString(""),
        type = QueryRootType.type
    ).selections(ObjectFieldSelections.objectSelections)
					.build()
}
