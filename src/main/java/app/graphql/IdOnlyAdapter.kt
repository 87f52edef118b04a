/*
 * Reads an object that carries a type name plus the fields of a fragment, and writes it back.
 * fromJson first scans only for the type name, then rewinds and lets ComplexFragmentAdapter read
 * the same object from its start. toJson writes the type name and then the fragment's fields into
 * the one object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOnlyAdapter : Adapter<UIEntityHolder> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UIEntityHolder {
    var _typename: String? = null
    // The loop ends as soon as selectName returns anything but 0, the only index this list has.
    while (reader.selectName(FIELD_NAMES) == 0) {
      _typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // A missing type name fails here with an IllegalStateException before the fragment is read.
    check(_typename != null) {
      StringValueAdapter.decryptString("")
    }
    // Read the same object again for the fragment's fields.
    reader.rewind()
    val _entity = ComplexFragmentAdapter.fromJson(reader, customScalarAdapters)
    return UIEntityHolder(
      typename = _typename,
      entity = _entity
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UIEntityHolder) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ComplexFragmentAdapter.writeData(writer, customScalarAdapters, value.entity)
  }
}
