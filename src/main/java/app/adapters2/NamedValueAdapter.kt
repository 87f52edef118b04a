/*
 * Reads and writes an AccountResult2: a type name plus accountFields, which TagListAdapter decodes
 * from the same object. The type name is read in a first pass. The reader is then rewound so
 * TagListAdapter starts again at the first field.
 */
package app.adapters2

import app.graphql.TagListAdapter
import app.graphql2.AccountResult2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object NamedValueAdapter : Adapter<AccountResult2> {
  const val VERSION: Int = 8

  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountResult2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // check turns a missing type name into an IllegalStateException, so typename is non-null from
    // here on.
    check(typename != null) { StringDecoder5.decodeString("") }
    val __typename = typename

    reader.rewind()
    val accountFields = TagListAdapter.fromJson(reader, customScalarAdapters)

    return AccountResult2(
      typename = __typename,
      accountFields = accountFields
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AccountResult2) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // TagListAdapter adds its fields at the same level as the type name.
    TagListAdapter.toJson(writer, customScalarAdapters, value.accountFields)
  }
}
