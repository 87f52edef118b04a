/*
 * Reads a TypenameSnapshot in two passes over the same object. The first pass scans for
 * __typename; then the reader is rewound so ObjectTripleAdapter can read the whole object again as
 * the snapshot. toJson writes __typename and then lets ObjectTripleAdapter add its own fields to
 * the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ObjectTripleAdapter
import app.graphql2.TypenameSnapshot

public object TextWrapperAdapter2 : Adapter<TypenameSnapshot> {
  init {
    Strings.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypenameSnapshot {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with IllegalStateException when no __typename field was read.
    checkNotNull(__typename) {
      Strings.decode("").toString()
    }

    // This needs a reader that can rewind, such as the buffered one that obj(true) supplies.
    // Without it, the second pass could not start over from the beginning of the object.
    reader.rewind()
    val __snapshot = ObjectTripleAdapter.fromJson(reader, customScalarAdapters)

    return TypenameSnapshot(
      __typename = __typename,
      snapshot = __snapshot,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypenameSnapshot,
  ) {
    writer.name(Strings.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ObjectTripleAdapter.toJson(writer, customScalarAdapters, value.snapshot)
  }
}
