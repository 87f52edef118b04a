/*
 * Maps a PhoneCountry to and from the fields of one JSON object. fromJson gathers up to three
 * fields into locals and builds the result once no listed field remains, and toJson writes the
 * same three fields in the same order. Only code is required.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.PhoneCountry
import app.graphql2.StringValue

public object NamedTextAdapter : Adapter<PhoneCountry> {
  init {
    // Initializers run in textual order, so this assignment happens before RESPONSE_NAMES is
    // built.
    Strings.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""), Strings.decode(""),
      Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PhoneCountry {
    var phoneCodePrefix: String? = null
    var code: String? = null
    var name: StringValue? = null
    while (true) {
      // Any result other than 0, 1 or 2 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // The name is qualified because the imported Apollo NullableStringAdapter takes precedence
        // over this package's class of the same name.
        2 -> name = app.adapters2.NullableStringAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PhoneCountry(
      phoneCodePrefix = phoneCodePrefix,
      code = code!!,
      name = name,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PhoneCountry,
  ) {
    writer.name(Strings.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)

    writer.name(Strings.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name(Strings.decode(""))
    app.adapters2.NullableStringAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.name)
  }
}
