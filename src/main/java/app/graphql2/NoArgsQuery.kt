/*
 * Apollo query with no variables whose response is read into AchievementsData through
 * ItemListAdapter, wrapped by obj(). Its operation id, name and root field name are decoded
 * strings. rootField attaches the prebuilt NoArgsQuerySelections tree to the query root type, and
 * document() always throws IllegalStateException.
 */
package app.graphql2

import app.adapters2.ItemListAdapter
import app.graphql.selections2.NoArgsQuerySelections
import app.graphql.input.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class NoArgsQuery : Query<AchievementsData> {
  companion object {}
  
  /**
   * obj() wraps the field-level adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<AchievementsData> = ItemListAdapter.obj()
  
  override fun document(): String {
    throw IllegalStateException(StringDecoder3.decodeString("").toString())
  }
  
  override fun id(): String = StringDecoder3.decodeString("")
  
  override fun name(): String = StringDecoder3.decodeString("")
  
  override fun rootField(): CompiledField {
    val builder: CompiledField.Builder = 
        CompiledField.Builder(StringDecoder3.decodeString(""),QueryRootType.type)
    return builder.selections(NoArgsQuerySelections.root).build()
  }
  
  /**
   * Left empty because the query has no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }
}
