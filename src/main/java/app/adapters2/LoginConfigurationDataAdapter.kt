/*
 * Maps the query's Data object to and from JSON. It has two optional fields: a login configuration
 * object read by DetailsAdapter and a list of country objects read by NamedTextAdapter. fromJson
 * fills whichever listed names it meets and leaves any missing field null. toJson always writes
 * both names, in the order of fieldNames.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.LoginFlowInput
import app.graphql2.PhoneCountry
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

public object LoginConfigurationDataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(
      StringDecoder5.decodeString(""),
      StringDecoder5.decodeString("")
  )

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
    var ngpLoginConfiguration0: LoginFlowInput? = null
    var countries1: List<PhoneCountry>? = null

    while (true) {
      // Indexes 0 and 1 follow the order of fieldNames, so reordering that list changes which
      // adapter reads which field.
      when (reader.selectName(fieldNames)) {
        // obj() wraps the adapter in begin and end object calls, and nullable() turns a JSON null
        // into a Kotlin null.
        0 -> ngpLoginConfiguration0 = DetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> countries1 = NamedTextAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NgpLoginConfigurationQuery.Data(
      ngpLoginConfiguration = ngpLoginConfiguration0,
      countries = countries1
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpLoginConfigurationQuery.Data
  ) {
    writer.name(StringDecoder5.decodeString(""))
    // nullable() writes a null value as an explicit JSON null rather than leaving the field out.
    DetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpLoginConfiguration)
    writer.name(StringDecoder5.decodeString(""))
    NamedTextAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.countries)
  }
}
