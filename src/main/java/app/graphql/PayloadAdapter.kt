/*
 * Reads a typename, then lets CollectionPage parse the same JSON object into a connection, and
 * combines both in TypenameConnection. toJson writes the typename's name and value, then lets
 * CollectionPage add its own fields.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PayloadAdapter : Adapter<TypenameConnection> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringCodec.decode(""),
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypenameConnection {
    var typename: String? = null
    while (true) {
      // Only the typename is selected here; any index other than 0 ends the loop, leaving the
      // remaining fields for CollectionPage after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again, so rewind after the typename
    if (typename == null) {
      // A missing typename stops parsing with IllegalStateException before the fragment is read.
      throw IllegalStateException(StringCodec.decode(""))
    } else {
      reader.rewind()
    }
    val connection = CollectionPage.fromJson(reader, customScalarAdapters)
    return TypenameConnection(
      typename = typename!!,
      pinotEntityConnection = connection
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypenameConnection,
  ) {
    writer.name(StringCodec.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No new object is started, so CollectionPage's fields land in the same object as the
    // typename.
    CollectionPage.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
  }
}
