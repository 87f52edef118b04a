/*
 * Reads and writes AccountWrapper, whose single required field is a nested object handled by
 * NamedValueAdapter inside an obj(true) wrapper.
 */
package app.adapters2

import app.graphql2.AccountResult2
import app.graphql2.AccountWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ResponseAdapter : Adapter<AccountWrapper> {
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountWrapper {
     var account: AccountResult2? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) reads the nested object's braces and buffers it; with no nullable() wrapper,
        // the field must hold an object.
        0 -> account = NamedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // account!! throws NullPointerException when the field never appeared.
    return AccountWrapper(
        account = account!!
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountWrapper) {
    writer.name(ItemListAdapter5.decodeString(""))
    // The account is non-null here, so it is always written as an object.
    NamedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountWrapper) {
    writeValue(writer, customScalarAdapters, value)
  }
}
