/*
 * Reads a MovieOrShowRef2 by first scanning for __typename, then rewinding and handing the whole
 * object to ConditionalItemAdapter, with no type condition, to fill movieOrShowEntity. Writing
 * emits the type name and lets ConditionalItemAdapter add its fields to the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentRefAdapter : Adapter<MovieOrShowRef2> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieOrShowRef2 {
    var __typename: String? = null
    var itemTypeData: NamedFragmentData? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails here with IllegalStateException, so the !! below cannot throw.
    if (__typename == null) {
      throw IllegalStateException(StringValueAdapter.decryptString("").toString())
    }
    // Without the rewind, the second adapter would start after the fields the scan consumed.
    reader.rewind()

    itemTypeData = ConditionalItemAdapter.fromJson(reader, customScalarAdapters)
    return MovieOrShowRef2(
      typename = __typename!!,
      movieOrShowEntity = itemTypeData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieOrShowRef2) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ConditionalItemAdapter.toJson(writer, customScalarAdapters, value.movieOrShowEntity)
  }
}
