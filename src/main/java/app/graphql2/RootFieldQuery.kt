/*
 * Describes a GraphQL query for the Apollo runtime. The adapter turns the response into login
 * configuration data, rootField gives the compiled selection tree under the query root type, and
 * the id and name come from decoded strings. It has no variables to write.
 */
package app.graphql2

import app.adapters2.LoginConfigurationDataAdapter
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import input.QueryRootType
import app.graphql.selections2.MainSelections

public class RootFieldQuery : Query<NgpLoginConfigurationQuery.Data> {

  public override fun adapter(): Adapter<NgpLoginConfigurationQuery.Data> = LoginConfigurationDataAdapter.obj()

  /**
   * Asking for the document text always throws IllegalStateException with a decoded message.
   */
  public override fun document(): kotlin.String = throw IllegalStateException(UserProfile2.decodeString("").toString())

  public override fun id(): kotlin.String = UserProfile2.decodeString("")

  public override fun name(): kotlin.String = UserProfile2.decodeString("")

  public override fun rootField(): CompiledField {
    var type: ObjectType = QueryRootType.type
    var fieldName: String = UserProfile2.decodeString("")
    var build: CompiledField.Builder = CompiledField.Builder(fieldName, type)
    // The field's children come from the shared MainSelections list.
    var selections: kotlin.collections.List<CompiledSelection> = MainSelections.selections
    return build.selections(selections).build()
  }

  /**
   * Left empty: the query sends no variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public companion object
}
