/*
 * Converts a DetailsData object to and from its JSON form, one field at a time. fromJson walks the
 * object's names, matches each one against FIELD_NAMES by position, and passes the value to the
 * matching scalar or nested adapter. toJson writes the same five fields back in that position
 * order. The indices in fromJson and the order of the name calls in toJson must stay in step with
 * FIELD_NAMES, or values land in the wrong fields.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DetailsAdapter : Adapter<DetailsData> {
  /**
   * The position in this list is the index selectName returns, so index 2 is the nested object and
   * indices 3 and 4 are the optional strings.
   */
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsData {
    var _idText: String? = null
    var _label: String? = null
    var _nested: ArtworkHolder? = null
    var _extra: String? = null
    var _footer: String? = null
    // Fields may arrive in any order, and a repeated name overwrites the earlier value. Any result
    // other than 0 to 4 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _idText = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _nested = WrapperAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> _extra = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _footer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // idText and label are required, so if either never arrived, !! throws a NullPointerException
    // rather than building a partial object.
    return DetailsData(
      idText = _idText!!,
      label = _label!!,
      nested = _nested,
      extra = _extra,
      footer = _footer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsData) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.idText)
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name(StringValueAdapter.decryptString(""))
    // obj() wraps the nested adapter in the object's begin and end calls, and nullable() writes a
    // JSON null when nested is null.
    WrapperAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.nested)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.extra)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.footer)
  }
}
