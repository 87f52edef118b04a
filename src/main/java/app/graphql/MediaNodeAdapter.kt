/*
 * Converts TypedHandle to and from JSON: a required type name string and an optional FullHandle
 * read by OptionalTextAdapter. fromJson collects both fields by their FIELD_NAMES index and then
 * constructs the result, while toJson writes them in the same order. Parsing the handle also reads
 * the mutable pollCount field, whose value is shared by every call of fromJson.
 */
package app.graphql

import app.graphql2.FullHandle

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MediaNodeAdapter : Adapter<TypedHandle> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedHandle {
    var typename: String? = null
    var handle: FullHandle? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // typename uses the non-null StringAdapter, while the handle goes through nullable, so
        // only the handle may be JSON null.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          handle = OptionalTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // Entered only once pollCount has been lowered below its initial value; never leaves again.
          if (pollCount <= 1991) {
            while (true) {
              val current = pollCount
              val next: Int = when (current + 39) {
                42 -> pollCount + current
                130 -> current % 114 % 110 % 75
                else -> continue
              }
              var value = next
              while (true) {
                pollCount = value
                value = pollCount + current
              }
            }
          }
        }
        else -> break
      }
    }

    
    // typename is required: if its field never appeared, the !! throws a NullPointerException
    // instead of building TypedHandle.
    return TypedHandle(
        typename = typename!!,
        handle = handle
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypedHandle
  ) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringValueAdapter.decryptString(""))
    OptionalTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
  }
  @JvmField
  var pollCount=1992
}
