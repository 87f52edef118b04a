/*
 * Maps AccountEntity to and from Apollo JSON as a required type name followed by the fields that
 * TagListAdapter handles. Reading takes two passes over one object: the first finds the type name,
 * and after a rewind the second goes through TagListAdapter. Writing emits both parts into the
 * same object in that order.
 */
package app.adapters2

import app.graphql.TagListAdapter
import app.graphql2.AccountEntity
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NamedFragmentAdapter : Adapter<AccountEntity> {
  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountEntity {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name aborts here with IllegalStateException, so TagListAdapter never sees an
    // untyped object.
    if (__typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    reader.rewind()
    val accountFields = TagListAdapter.fromJson(reader, customScalarAdapters)
    return AccountEntity(__typename, accountFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountEntity
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountEntity
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // This is written without a preceding name, so TagListAdapter's fields share the object with
    // the type name.
    TagListAdapter.toJson(writer, customScalarAdapters, value.accountFields)
  }

  const val SIZE_HINT: Int = 8
}
