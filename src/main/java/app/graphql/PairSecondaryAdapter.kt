/*
 * Reads and writes an EntityConnectionNode. fromJson first scans the object for its single listed
 * field, then rewinds the reader so that CollectionPage can parse the same object from its start,
 * and wraps both results. toJson writes that field and then lets CollectionPage write its own
 * fields into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairSecondaryAdapter : Adapter<EntityConnectionNode> {
  private val RESPONSE_NAMES = listOf(StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityConnectionNode {
    var typename: String? = null

    while (true) {
      // selectName gives the index of a matching name in RESPONSE_NAMES. Any other result ends the
      // scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field is missing, this throws IllegalStateException before CollectionPage is called.
    check(typename != null) {
      StringDecoder2.decryptString("")
    }
    // Without the rewind, CollectionPage would start after the fields already read.
    reader.rewind()
    val pinotEntityConnection = CollectionPage.fromJson(reader, customScalarAdapters)
    return EntityConnectionNode(
        typename = typename,
        pinotEntityConnection = pinotEntityConnection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityConnectionNode) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    CollectionPage.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
  }
}
