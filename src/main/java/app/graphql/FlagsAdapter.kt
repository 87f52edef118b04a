/*
 * Maps HandleConstraints to and from a JSON object of four fields: two optional lengths, an
 * optional pattern and a required flag. The reader loop dispatches on each name's position in the
 * list. toJson writes the same four names in the same order through the matching adapters.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagsAdapter : Adapter<HandleConstraints> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleConstraints {
    var minLength: Int? = null
    var maxLength: Int? = null
    var pattern: String? = null
    var isRequired: Boolean? = null
    while (true) {
      // Indices follow the order of the list, so reordering it would hand a field to the wrong
      // adapter.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> pattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the required flag never appears, isRequired stays null and !! throws
    // NullPointerException; the other three may end up null.
    return HandleConstraints(
      minLength = minLength,
      maxLength = maxLength,
      pattern = pattern,
      required = isRequired!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleConstraints) {
    // The lengths and pattern are written even when null, so the output always carries all four
    // names.
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.getMinLength())
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.getMaxLength())
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPattern())
    writer.name(StringValueAdapter.decryptString(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.getRequired())
  }
}
