/*
 * Reads and writes HandleHolder, which wraps one nullable nested object. StringPairAdapter5
 * handles that object through an unbuffered obj() wrapper.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.FullHandleData
import app.graphql2.HandleHolder

public object SingleRefAdapter2 : Adapter<HandleHolder> {
  init {
    Strings.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HandleHolder {
    var mobileNumber: FullHandleData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The local is named mobileNumber but is stored in handle. If the field never appears,
        // handle stays null.
        0 -> mobileNumber =
            StringPairAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HandleHolder(
      handle = mobileNumber,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HandleHolder,
  ) {
    writer.name(Strings.decode(""))
    // The field name is always written. A null handle is written as a JSON null value.
    StringPairAdapter5.obj().nullable().toJson(writer, customScalarAdapters,
        value.handle)
  }
}
