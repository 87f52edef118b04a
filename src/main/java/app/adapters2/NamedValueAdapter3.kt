/*
 * Converts LocalizedUserResult to and from Apollo JSON with three fields: a type name, a user id,
 * and an optional localized description read by OptionalTextAdapter2. fromJson collects the fields
 * in whatever order they arrive and builds the result once selectName returns an unmatched index.
 * write emits them in list order.
 */
package app.adapters2

import app.graphql2.LocalizedUserResult
import app.graphql2.StringValue3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NamedValueAdapter3 : Adapter<LocalizedUserResult> {
  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  /**
   * Each list index is a branch number in fromJson (0 type name, 1 user id, 2 description), so
   * reordering the entries here means reordering those branches too.
   */
  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
    StringDecoder5.decodeString(""),
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocalizedUserResult {
    var __typename: String? = null
    var userId: String? = null
    var localizedDescription: StringValue3? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> localizedDescription = OptionalTextAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The !! make the type name and the user id mandatory: if either never arrived, construction
    // throws NullPointerException. A missing description simply stays null.
    return LocalizedUserResult(__typename!!, userId!!, localizedDescription)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocalizedUserResult
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocalizedUserResult
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name(StringDecoder5.decodeString(""))
    // nullable() writes a JSON null for a missing description, so the name written above always
    // gets a value.
    OptionalTextAdapter2.obj().nullable()
        .toJson(writer, customScalarAdapters, value.localizedDescription)
  }

  const val SIZE_HINT: Int = 8
}
