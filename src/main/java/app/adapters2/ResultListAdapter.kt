/*
 * Converts ResultList to and from a JSON object with one optional field. That field holds a list
 * whose elements are objects handled by FlagAdapter.
 */
package app.adapters2

import app.graphql2.BooleanResult
import app.graphql2.ResultList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ResultListAdapter : Adapter<ResultList> {
  init {
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(StringTable.lookup(9982)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResultList {
    var infos: List<BooleanResult?>? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // The chain reads a nullable list of nullable elements, and obj() wraps each element's
        // object around FlagAdapter.
        0 -> infos = FlagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // infos has no !!, so an object without the field yields a ResultList whose infos is null.
    return ResultList(
        infos = infos
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResultList) {
    writer.name(StringDecoder.decode(StringTable.lookup(9982)))
    // Uses the same adapter chain as fromJson, so a null list or a null element is written as JSON
    // null.
    FlagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
  }
}
